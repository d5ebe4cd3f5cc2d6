// Stand-in for the ads SDK's JavaScript engine handle; records its release.
package ads;

public class EngineHandle {
    public boolean released;

    public void release() {
        released = true;
    }
}
