/*
 * Holds one push command's type, raw JSON args and timestamp, defaulting to empty and zero.
 */
package com.privatro.datamall.gcm;

public final class PushCommand {
   String type;
   String args;
   long timestamp;

   public PushCommand() {
      // set default
      this.type = "";
      this.timestamp = 0L;
      this.args = "";
   }
}
