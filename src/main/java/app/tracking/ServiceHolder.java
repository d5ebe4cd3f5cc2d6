/*
 * Mutable holder for one ServiceClient reference, null until assigned.
 */
package app.tracking;

import internal.ServiceClient;

public final class ServiceHolder {
    public ServiceClient service;
}
