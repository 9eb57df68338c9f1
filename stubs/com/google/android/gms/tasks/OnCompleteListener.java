// Working replacement for Google Play services Tasks: a listener of a task's end.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
