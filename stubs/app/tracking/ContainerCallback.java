// Stand-in for the container loader's result callback.
package app.tracking;

public interface ContainerCallback {
    void onResult(ContainerResult result);
}
