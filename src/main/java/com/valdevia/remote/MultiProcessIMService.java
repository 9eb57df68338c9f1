/*
 * Reuses DefaultRemoteService unchanged, notification id 10000 and channel "car" included.
 */
package com.valdevia.remote;

public class MultiProcessIMService extends DefaultRemoteService {
}
