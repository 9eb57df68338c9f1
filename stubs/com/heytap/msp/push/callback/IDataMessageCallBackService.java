// Stand-in for the OPPO (heytap) push SDK's data-message callback service.
package com.heytap.msp.push.callback;

public interface IDataMessageCallBackService {
}
