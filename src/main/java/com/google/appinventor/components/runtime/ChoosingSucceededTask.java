/*
 * Holds a choice and, when run, passes it unchanged to the Notifier's AfterChoosing, just as
 * ChoosingCompletedTask does.
 */
package com.google.appinventor.components.runtime;

class ChoosingSucceededTask implements Runnable{
    final Notifier notifier;
    final String choice;

    ChoosingSucceededTask(Notifier notifier, String choice){
        this.notifier = notifier;
        this.choice = choice;
    }
    @Override
    public void run() {
        notifier.AfterChoosing(choice);
    }
}
