// Stand-in for the ads SDK's JavaScript engine; records being marked destroyable.
package ads;

public class JsEngine {
    public boolean destroyable;

    public void markDestroyable() {
        destroyable = true;
    }
}
