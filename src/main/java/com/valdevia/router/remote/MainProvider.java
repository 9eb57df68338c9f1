/*
 * Adds nothing to RemoteProvider; all behaviour comes from that base class.
 */
package com.valdevia.router.remote;

public class MainProvider extends RemoteProvider {
}
