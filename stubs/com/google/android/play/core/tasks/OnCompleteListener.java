// Stand-in for the task listener of Play's in-app review library, which no registry here serves.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {

    void onComplete(Task<ResultT> task);
}
