package com.google.appinventor.components.runtime;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.FutureTask;

  // Threads for Exec commands
  class NiotronShellExecThread extends Thread {
    final NiotronShell shell;
    final String command;

    // Threads for Exec commands
    NiotronShellExecThread(final NiotronShell shell, final String command) {
      this.shell = shell;
      this.command = command;
    }

    @Override
    public void run() {
      Runtime runtime = Runtime.getRuntime();
      Process process = null;
      try {
        // Runtime.exec(String) splits the command on whitespace and runs it without a shell, so
        // pipes and quoting have no effect.
        process = runtime.exec(this.command);
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

        String line;
        String out = "";
        // The error output is read on a thread of its own while the output is read here, so a
        // command that fills either pipe is never left waiting.
        FutureTask<String> errorOut = new FutureTask<>(() -> {
          String errorLine;
          String errorText = "";
          while ((errorLine = errorReader.readLine()) != null) {
            errorText = errorText + errorLine + "\n";
          }
          return errorText;
        });
        new Thread(errorOut).start();

        // Each line keeps its line break, so output lines "a" and "b" arrive as "a\nb\n".
        while ((line = reader.readLine()) != null) {
          out = out + line + "\n";
        }
        process.waitFor();
        // Called on this background thread with both collected strings.
        shell.GotResult(out, errorOut.get());
      } catch (Exception e) {
        // A command that can't be run or read reports why as its error output.
        shell.GotResult("", e.getMessage());
      } finally {
        // Closes the process's streams, and so the readers, however the run ended.
        if (process != null) {
          process.destroy();
        }
      }
    }
  }
