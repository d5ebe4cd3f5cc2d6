// Stand-in for the advertising-id client: its info holds the id and the limit-ad-tracking flag.
package ids;

public class IdProvider {
    public static class Info {
        public final String id;
        public final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }
    }
}
