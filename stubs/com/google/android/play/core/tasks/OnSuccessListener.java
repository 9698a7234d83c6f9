// Stand-in for the older Play Core library's task listener, which is not served here.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
  void onSuccess(ResultT result);
}
