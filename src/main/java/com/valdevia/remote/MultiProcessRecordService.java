/*
 * Behaves exactly like DefaultRemoteService; it adds and overrides nothing.
 */
package com.valdevia.remote;

public class MultiProcessRecordService extends DefaultRemoteService {
}
