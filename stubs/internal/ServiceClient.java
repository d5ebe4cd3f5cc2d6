// Stand-in for the SDK's service client type.
package internal;

public class ServiceClient {
}
