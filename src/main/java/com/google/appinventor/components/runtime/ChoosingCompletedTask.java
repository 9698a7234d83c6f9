/*
 * Delivers the stored choice to the Notifier's AfterChoosing event when run, with no separate
 * success event.
 */
package com.google.appinventor.components.runtime;

class ChoosingCompletedTask implements Runnable{

    final Notifier notifier;
    final String choice;

    ChoosingCompletedTask(Notifier notifier, String choice){
        this.notifier = notifier;
        this.choice = choice;
    }
    @Override
    public void run() {
        notifier.AfterChoosing(choice);
    }
}
