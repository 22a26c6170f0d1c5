/*
 * Holds a protobuf-lite message's default instance, its info string and its object array, and
 * decodes an int flag word from the start of info. Bit 0 selects proto2 over proto3, and bit 1
 * marks message-set wire format.
 */
package com.valvirio.android;

import androidx.datastore.preferences.protobuf.MessageLite;
import androidx.datastore.preferences.protobuf.ProtoSyntax;

public final class ProtoMessageInfo implements MessageInfo {
  public final MessageLite defaultInstance;
  public final String info;
  public final Object[] objects;
  public final int flags;

  public ProtoMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;
    // info must be non-empty, or charAt(0) throws.
    char first = info.charAt(0);
    // A first char below 0xD800 is the whole flag word; for example, 3 means proto2 with
    // message-set format.
    if (first < 0xD800) {
      this.flags = first;
    } else {
      // Flags are spread over several chars, 13 bits each
      int result = first & 0x1FFF;
      int shift = 13;
      int index = 1;
      char c;
      while ((c = info.charAt(index++)) >= 0xD800) {
        result |= (c & 0x1FFF) << shift;
        shift += 13;
      }
      // The first char below 0xD800 ends the run and supplies the top bits: 0xD800 then 0x0001
      // gives 0x1800 | 0x2000 = 0x3800.
      flags = result | (c << shift);
    }
  }

  public Object[] getObjects() {
    return this.objects;
  }

  public String getInfo() {
    return info;
  }

  @Override
  public MessageLite getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public ProtoSyntax getSyntax() {
    return ((flags & 0x1) == 0x1) ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3;
  }

  @Override
  public boolean isMessageSetWireFormat() {
    return ((flags & 0x2) == 0x2);
  }
}
