/*
 * Signals a cancelled choice to the Notifier: ChoosingCanceled fires first, then AfterChoosing
 * with the platform's localized Cancel label.
 */
package com.google.appinventor.components.runtime;

class ChoosingCancelTask implements Runnable{

    final Notifier notifier;

    ChoosingCancelTask(Notifier notifier){
        this.notifier = notifier;
    }
    @Override
    public void run() {
        notifier.ChoosingCanceled();
        notifier.AfterChoosing(notifier.context.getString(android.R.string.cancel));
    }
}
