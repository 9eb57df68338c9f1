package com.renvibex.keepalive;

import unnamed.AppServiceBase;
import unnamed.KeepAliveService;

/**
 * Keeps the app's work running while it is in the background.
 */
public class KeepAliveServiceImpl extends AppServiceBase implements KeepAliveService {
}
