/*
 * Holds a message and, when run, passes it to the Notifier's showMessage, so display can happen
 * whenever the task is executed.
 */
package com.google.appinventor.components.runtime;

class ShowMessageTask implements Runnable{
    final Notifier notifier;
    final String message;

    ShowMessageTask(Notifier notifier, String message){
        this.notifier = notifier;
        this.message = message;
    }
    @Override
    public void run() {
        notifier.showMessage(message);
    }
}
