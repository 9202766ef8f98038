/*
 * Writes a wrapped element under an explicit tag in one of two forms chosen by feeRateState(): the
 * inner element tagged and framed by a 0x80 byte and two zero bytes, or the inner element written
 * untagged after the outer identifier. encodedLength must count exactly the bytes encode writes,
 * so both branch on the same flag.
 */
package com.geetest.gtc4;

import java.io.IOException;

public final class MessageField extends TaggedElement {
   public MessageField(int tag, int label, int fieldType, ResultSuccessHandler baseField) {
      super(tag, label, fieldType, baseField);
   }

   @Override
   public final int encodedLength(boolean tag) {
      Primitive field = baseField.toPrimitive();
      boolean isProto3 = this.feeRateState();
      int size = field.encodedLength(isProto3);
      // Three bytes for the 0x80 marker and the two trailing zeros that encode writes.
      int tagSize = isProto3?3:0;
      byte jj = 0;
      if(tag) {
         int number = this.tagNumber;
         // Tag numbers from 31 up take a leading byte plus one byte per 7-bit group, e.g. 40 gives
         // 2 bytes and 200 gives 3; smaller numbers fit in one byte.
         if(number >= 31) {
            int temp = number;
            jj = 1;

            // one extra byte per 7-bit group of the tag number
            do {
               temp >>>= 7;
               ++jj;
            } while(temp != 0);
         } else {
            jj = 1;
         }
      }

      return tagSize + size + jj;
   }

   @Override
   public final ElementWrapper wrap(Primitive input) {
      return new PrimitiveWrapper(input);
   }

   @Override
   public final boolean isConstructed() {
      return this.feeRateState() || baseField.toPrimitive().isConstructed();
   }

   @Override
   public final void encode(MarginDialogCallback output, boolean tag) throws IOException {
      Primitive field = baseField.toPrimitive();
      boolean isProto3 = this.feeRateState();
      int fieldFlags = 0;
      if(tag) {
         fieldFlags = this.flags;
         if(isProto3 || field.isConstructed()) {
            // Sets bit 0x20 in exactly the cases where isConstructed() is true.
            fieldFlags |= 32;
         }

         output.writeIdentifier(fieldFlags, this.tagNumber);
      }

      if(isProto3) {
         // 0x80 marker, the inner element, then two terminating zero bytes
         output.out.write(128);
         field.encode(output, true);
         output.out.write(0);
         output.out.write(0);
      } else {
         field.encode(output, false);
      }

   }
}
