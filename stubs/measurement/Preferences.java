// Stand-in for the measurement SDK's stored preferences; holds the values it is handed.
package measurement;

public class Preferences {
    public boolean ready;
    public final Flag scheduled = new Flag();

    public boolean isReady() {
        return ready;
    }

    public static class Flag {
        public boolean value;

        public void setValue(boolean value) {
            this.value = value;
        }
    }
}
