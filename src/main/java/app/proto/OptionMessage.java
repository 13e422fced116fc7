/*
 * Holds two optional int fields with presence bits, parsed from input and sized and written in
 * protobuf wire form, matching OptionListMessage field for field but paired with kind-0
 * OptionBuilder instances and its own PARSER. The parsing constructor fills fields and bits and
 * keeps unrecognized input as unknown bytes; builders create instances through the MessageBuilder
 * constructor, and size and initialization checks are cached per object.
 */
package app.proto;

import app.media.CryptHandler;

import com.google.android.gms.internal.ads.jA;

import java.io.IOException;

import protolite.ByteSequence;
import protolite.ByteSequenceOutput;
import protolite.InvalidMessageException;
import protolite.MessageBuilder;
import protolite.ProtoMessage;
import garvirix.ParserFactory;

public final class OptionMessage extends ProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(24);
    /**
     * Shared empty message; builders compare against it by identity to skip or replace values.
     */
    public static final OptionMessage DEFAULT_INSTANCE = new OptionMessage();
    public int firstValue;
    /**
     * -1 means not yet checked, 1 initialized, 0 not initialized.
     */
    public byte memoizedInit = -1;
    /**
     * -1 until getSerializedSize first runs, then the cached byte count.
     */
    public int memoizedSize = -1;
    public int presenceBits;
    public int secondValue;
    public final ByteSequence unknownFields;

    static {
        DEFAULT_INSTANCE.firstValue = 0;
        DEFAULT_INSTANCE.secondValue = 0;
    }

    public OptionMessage() {
        this.unknownFields = ByteSequence.EMPTY;
    }

    /**
     * On any failure the exception carries this half-built object as its partial message, and the
     * finally block still stores the unknown bytes gathered so far.
     */
    public OptionMessage(jA input) throws InvalidMessageException {
        this.firstValue = 0;
        this.secondValue = 0;
        ByteSequenceOutput unknownFieldsOutput = new ByteSequenceOutput();
        CryptHandler cryptHandler = CryptHandler.newInstance(unknownFieldsOutput, 1);
        boolean done = false;
        try {
            while (!done) {
                try {
                    // A 0 from n() ends parsing; 8 and 16, the protobuf tags of varint fields 1
                    // and 2, set a field and its bit; any other value goes to q() with the
                    // unknown-field writer, and parsing ends when q() returns false.
                    int n = input.n();
                    if (n != 0) {
                        if (n == 8) {
                            this.presenceBits |= 1;
                            this.firstValue = input.k();
                            continue;
                        }
                        if (n == 16) {
                            this.presenceBits |= 2;
                            this.secondValue = input.k();
                            continue;
                        }
                        if (input.q(n, cryptHandler)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidMessageException e) {
                    e.partialMessage = this;
                    throw e;
                } catch (IOException e2) {
                    InvalidMessageException wrapped = new InvalidMessageException(e2.getMessage());
                    wrapped.partialMessage = this;
                    throw wrapped;
                }
            }
        } finally {
            try {
                cryptHandler.flushIfNeeded();
            } catch (IOException e3) {
                // A failed flush is ignored; the unknown fields are still kept.
            } finally {
                this.unknownFields = unknownFieldsOutput.toByteSequence();
            }
        }
    }

    /**
     * Takes only the builder's unknown bytes; the builder fills the fields and bits afterward.
     */
    public OptionMessage(MessageBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }

    @Override
    public final boolean isInitialized() {
        // No field is checked: the first call records 1 and returns true, and a stored 0 would
        // return false.
        byte b = this.memoizedInit;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedInit = 1;
        return true;
    }

    @Override
    public final int getSerializedSize() {
        // Computed once per object by summing each field whose bit is set plus the unknown bytes;
        // the cache is never cleared, so fields should be set before the first call.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int computeUInt32FieldSize = (this.presenceBits & 1) == 1 ? CryptHandler.computeUInt32FieldSize(1, this.firstValue) + 0 : 0;
        if ((this.presenceBits & 2) == 2) {
            computeUInt32FieldSize += CryptHandler.computeUInt32FieldSize(2, this.secondValue);
        }
        int size = computeUInt32FieldSize + this.unknownFields.size();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        return new OptionBuilder(0);
    }

    @Override
    public final MessageBuilder toBuilder() {
        // Seeds a kind-0 builder with this message's present fields and unknown bytes.
        OptionBuilder optionBuilder = new OptionBuilder(0);
        optionBuilder.mergeFirst(this);
        return optionBuilder;
    }

    @Override
    public final void writeTo(CryptHandler cryptHandler) {
        // The size cache is filled before writing; fields go out in number order 1 then 2,
        // followed by the unknown bytes.
        getSerializedSize();
        if ((this.presenceBits & 1) == 1) {
            cryptHandler.writeUInt32(1, this.firstValue);
        }
        if ((this.presenceBits & 2) == 2) {
            cryptHandler.writeUInt32(2, this.secondValue);
        }
        cryptHandler.writeByteSequence(this.unknownFields);
    }
}
