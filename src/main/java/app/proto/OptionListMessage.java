/*
 * Holds two optional int fields with presence bits, parsed from input and sized and written in
 * protobuf wire form, with unrecognized input kept as raw unknown-field bytes. The parsing
 * constructor fills fields and bits, builders create instances through the MessageBuilder
 * constructor, and getSerializedSize and isInitialized cache their results per object. Its
 * builders are kind-1 OptionBuilder instances, so merging and building go through that class's
 * Second methods.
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

public final class OptionListMessage extends ProtoMessage {
    public static final ParserFactory PARSER = new ParserFactory(25);
    /**
     * Shared empty message; builders compare against it by identity to skip or replace values.
     */
    public static final OptionListMessage DEFAULT_INSTANCE = new OptionListMessage();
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

    public OptionListMessage() {
        this.unknownFields = ByteSequence.EMPTY;
    }

    /**
     * On any failure the exception carries this half-built object as its partial message, and the
     * finally block still stores the unknown bytes gathered so far.
     */
    public OptionListMessage(jA input) throws InvalidMessageException {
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
                        // A repeated field overwrites the earlier value, so the last one read
                        // wins.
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
                // The flush runs before the bytes are captured so the captured unknown fields
                // include everything written to the handler.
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
    public OptionListMessage(MessageBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }

    public static OptionBuilder newBuilder(OptionListMessage optionListMessage) {
        OptionBuilder optionBuilder = new OptionBuilder(1);
        optionBuilder.mergeSecond(optionListMessage);
        return optionBuilder;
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
        // Gives a kind-1 builder, the kind that builds OptionListMessage.
        return new OptionBuilder(1);
    }

    @Override
    public final MessageBuilder toBuilder() {
        return newBuilder(this);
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
