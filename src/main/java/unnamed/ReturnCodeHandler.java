/*
 * Finishes an addMembers call for AddMembersOp. Success reports only code 0 and ignores the
 * returned MemberInfo list, and failure goes to reportFailure with the task's service and
 * callback.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

public class ReturnCodeHandler implements ImMemberResultHandler {

    public final AddMembersOp op;

    public ReturnCodeHandler(AddMembersOp op) {
        this.op = op;
    }

    @Override
    public void onSuccess(List<MemberInfo> list) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        this.op.task.callback.onResult(bundle);
    }

    @Override
    public void onFailure(ApiError apiError) {
        ImRemoteService.reportFailure(this.op.task.imRemoteService, this.op.task.callback, apiError);
    }
}
