// Stand-in for the running tag runtime: holds its container.
package app.tracking;

public class TagRuntime {
    public final ContainerManager container;

    public TagRuntime(ContainerManager container) {
        this.container = container;
    }
}
