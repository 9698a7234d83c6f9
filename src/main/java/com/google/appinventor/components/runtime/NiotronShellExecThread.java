package com.google.appinventor.components.runtime;

import java.io.BufferedReader;
import java.io.InputStreamReader;

  // Threads for Exec commands
  class NiotronShellExecThread extends Thread {
    final NiotronShell shell;
    final String Command;

    // Threads for Exec commands
    NiotronShellExecThread(final NiotronShell shell, final String Command) {
      this.shell = shell;
      this.Command = Command;
    }

    @Override
    public void run() {
      Runtime runtime = Runtime.getRuntime();
      try {
        // Runtime.exec(String) splits the command on whitespace and runs it without a shell, so
        // pipes and quoting have no effect.
        Process process = runtime.exec(this.Command);
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

        String line;
        String out = "";
        String errorOut = "";

        // Each line keeps its line break, so output lines "a" and "b" arrive as "a\nb\n".
        while ((line = reader.readLine()) != null) {
          out = out + line + "\n";
        }

        while ((line = errorReader.readLine()) != null) {
          errorOut = errorOut + line + "\n";
        }
        process.waitFor();
        // Called on this background thread with both collected strings.
        shell.GotResult(out, errorOut);
      } catch (Exception e) {
      }
    }
  };
