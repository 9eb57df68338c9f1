// Stand-in for the OPPO (heytap) push SDK's base of pushed messages.
package com.heytap.msp.push.mode;

public class BaseMode {
}
