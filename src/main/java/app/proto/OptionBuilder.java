/*
 * Builds either an OptionMessage or an OptionListMessage, chosen by the kind fixed at
 * construction: kind 0 targets OptionMessage and any other value targets OptionListMessage. Both
 * targets share two int fields and a two-bit presence mask, so the builder keeps one copy of each.
 * build, clone, mergeFromStream and mergeMessage switch on kind, while mergeFirst, mergeSecond,
 * buildPartial and buildPartialSecond each serve one message type and can be called whatever the
 * kind.
 */
package app.proto;

import app.sort.FailureException;

import com.google.android.gms.internal.ads.jA;

import protolite.BaseMessage;
import protolite.ExtensionTable;
import protolite.InvalidMessageException;
import protolite.MessageBuilder;
import protolite.MessageBuilderApi;
import protolite.ProtoMessage;

public final class OptionBuilder extends MessageBuilder implements MessageBuilderApi {
    /**
     * Bit 1 marks firstValue as set and bit 2 secondValue.
     */
    public int presenceBits;
    public int firstValue;
    public int secondValue;
    /**
     * Only 0 is tested, so 1 and any other value behave alike.
     */
    public final int kind;

    public OptionBuilder(int i) {
        this.kind = i;
    }

    @Override
    public final BaseMessage build() {
        // Kind 0 checks and returns an OptionMessage, any other kind an OptionListMessage; either
        // throws FailureException when isInitialized is false.
        switch (this.kind) {
            case 0: {
                OptionMessage buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw new FailureException();
            }
            default: {
                OptionListMessage buildPartialSecond = buildPartialSecond();
                if (buildPartialSecond.isInitialized()) {
                    return buildPartialSecond;
                }
                throw new FailureException();
            }
        }
    }

    @Override
    public final Object clone() {
        switch (this.kind) {
            case 0: {
                OptionBuilder optionBuilder = new OptionBuilder(0);
                optionBuilder.mergeFirst(buildPartial());
                return optionBuilder;
            }
            default: {
                OptionBuilder optionBuilder2 = new OptionBuilder(1);
                optionBuilder2.mergeSecond(buildPartialSecond());
                return optionBuilder2;
            }
        }
    }

    @Override
    public final MessageBuilder mergeFromStream(jA input, ExtensionTable registry) throws InvalidMessageException {
        // Parsing follows the kind's message type; on InvalidMessageException the part read so far
        // is merged before rethrowing, and other throwables pass through with nothing merged.
        switch (this.kind) {
            case 0: {
                OptionMessage partial = null;
                OptionMessage optionMessage;
                try {
                    try {
                        optionMessage = new OptionMessage(input);
                    } catch (InvalidMessageException e) {
                        partial = (OptionMessage) e.partialMessage;
                        throw e;
                    }
                } catch (Throwable th) {
                    // Keep whatever was parsed before the failure.
                    if (partial != null) {
                        mergeFirst(partial);
                    }
                    throw th;
                }
                mergeFirst(optionMessage);
                return this;
            }
            default: {
                OptionListMessage partial = null;
                OptionListMessage optionListMessage;
                try {
                    try {
                        optionListMessage = new OptionListMessage(input);
                    } catch (InvalidMessageException e) {
                        partial = (OptionListMessage) e.partialMessage;
                        throw e;
                    }
                } catch (Throwable th) {
                    // Keep whatever was parsed before the failure.
                    if (partial != null) {
                        mergeSecond(partial);
                    }
                    throw th;
                }
                mergeSecond(optionListMessage);
                return this;
            }
        }
    }

    @Override
    public final MessageBuilder mergeMessage(ProtoMessage message) {
        switch (this.kind) {
            // The message is cast to the kind's type, so passing the other type throws
            // ClassCastException.
            case 0:
                mergeFirst((OptionMessage) message);
                return this;
            default:
                mergeSecond((OptionListMessage) message);
                return this;
        }
    }

    public OptionMessage buildPartial() {
        OptionMessage optionMessage = new OptionMessage(this);
        int i = this.presenceBits;
        // As in ContainerBuilder, the steps give presenceBits & 3: bit 2 alone yields 0, then 2.
        // Both values are copied whether or not their bit is set.
        int i2 = 1;
        if ((i & 1) != 1) {
            i2 = 0;
        }
        optionMessage.firstValue = this.firstValue;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        optionMessage.secondValue = this.secondValue;
        optionMessage.presenceBits = i2;
        return optionMessage;
    }

    /**
     * Same copy as buildPartial, aimed at OptionListMessage.
     */
    public OptionListMessage buildPartialSecond() {
        OptionListMessage optionListMessage = new OptionListMessage(this);
        int i = this.presenceBits;
        int i2 = 1;
        if ((i & 1) != 1) {
            i2 = 0;
        }
        optionListMessage.firstValue = this.firstValue;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        optionListMessage.secondValue = this.secondValue;
        optionListMessage.presenceBits = i2;
        return optionListMessage;
    }

    public void mergeFirst(OptionMessage optionMessage) {
        // The shared default instance is skipped entirely, unknown bytes included.
        if (optionMessage != OptionMessage.DEFAULT_INSTANCE) {
            if ((optionMessage.presenceBits & 1) == 1) {
                // Only present fields are copied: if this builder holds first 3 and the message
                // sets only second 7, the builder ends with 3 and 7 and mask 3.
                int first = optionMessage.firstValue;
                this.presenceBits = 1 | this.presenceBits;
                this.firstValue = first;
            }
            if ((optionMessage.presenceBits & 2) == 2) {
                int second = optionMessage.secondValue;
                this.presenceBits = 2 | this.presenceBits;
                this.secondValue = second;
            }
            // The message's unknown bytes are appended after those already held.
            this.unknownFields = this.unknownFields.concat(optionMessage.unknownFields);
        }
    }

    /**
     * Mirrors mergeFirst for OptionListMessage, with the same overwrite rules.
     */
    public void mergeSecond(OptionListMessage optionListMessage) {
        if (optionListMessage != OptionListMessage.DEFAULT_INSTANCE) {
            if ((optionListMessage.presenceBits & 1) == 1) {
                int first = optionListMessage.firstValue;
                this.presenceBits = 1 | this.presenceBits;
                this.firstValue = first;
            }
            if ((optionListMessage.presenceBits & 2) == 2) {
                int second = optionListMessage.secondValue;
                this.presenceBits = 2 | this.presenceBits;
                this.secondValue = second;
            }
            this.unknownFields = this.unknownFields.concat(optionListMessage.unknownFields);
        }
    }
}
