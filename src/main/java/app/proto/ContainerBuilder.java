/*
 * Builds a message with five optional sub-message fields, one OptionMessage and four
 * OptionListMessage, tracking which are set in a bit mask. create seeds each field with its type's
 * shared default instance; mergeFrom copies or combines every field the source marks present;
 * mergeFromStream parses a ContainerMessage from input and merges it; buildPartial copies fields
 * and bits into a new ContainerMessage. build adds an isInitialized check, and clone replays a
 * partial build into a fresh builder.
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

public final class ContainerBuilder extends MessageBuilder implements MessageBuilderApi {
    /**
     * Bit 1 marks first, 2 second, 4 third, 8 fourth and 16 fifth; only these five bits are read
     * or set here.
     */
    public int presenceBits;
    public OptionMessage first;
    public OptionListMessage second;
    public OptionListMessage third;
    public OptionListMessage fourth;
    public OptionListMessage fifth;

    /**
     * Builders should come from here: the bare constructor leaves the sub-message fields null,
     * which buildPartial would copy as they are.
     */
    public static ContainerBuilder create() {
        ContainerBuilder b = new ContainerBuilder();
        b.first = OptionMessage.DEFAULT_INSTANCE;
        OptionListMessage defaultList = OptionListMessage.DEFAULT_INSTANCE;
        b.second = defaultList;
        b.third = defaultList;
        b.fourth = defaultList;
        b.fifth = defaultList;
        return b;
    }

    @Override
    public final BaseMessage build() {
        // A result that fails isInitialized makes build throw FailureException instead of
        // returning it.
        ContainerMessage buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new FailureException();
    }

    @Override
    public final Object clone() {
        // The copy gets this builder's current fields and bits through a partial build, without
        // the isInitialized check build applies.
        ContainerBuilder create = create();
        create.mergeFrom(buildPartial());
        return create;
    }

    @Override
    public final MessageBuilder mergeFromStream(jA input, ExtensionTable registry) throws InvalidMessageException {
        ContainerMessage partial = null;
        ContainerMessage containerMessage;
        try {
            try {
                containerMessage = new ContainerMessage(input, registry);
            } catch (InvalidMessageException e) {
                // The failed parse attaches what it read so far; it is kept here so the outer
                // handler can merge it before rethrowing.
                partial = (ContainerMessage) e.partialMessage;
                throw e;
            }
        } catch (Throwable th) {
            // Keep whatever was parsed before the failure.
            if (partial != null) {
                mergeFrom(partial);
            }
            // The error always propagates, with or without a partial merge; throwables other than
            // InvalidMessageException leave partial null and merge nothing.
            throw th;
        }
        mergeFrom(containerMessage);
        return this;
    }

    @Override
    public final MessageBuilder mergeMessage(ProtoMessage message) {
        mergeFrom((ContainerMessage) message);
        return this;
    }

    public final ContainerMessage buildPartial() {
        ContainerMessage containerMessage = new ContainerMessage(this);
        int i = this.presenceBits;
        // The bit steps rebuild the mask one flag at a time, so the result equals presenceBits &
        // 31: for 22 (second, third, fifth) it goes 0, 2, 6, then 22. Fields are copied whether or
        // not their bit is set.
        int i2 = 1;
        if ((i & 1) != 1) {
            i2 = 0;
        }
        containerMessage.first = this.first;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        containerMessage.second = this.second;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        containerMessage.third = this.third;
        if ((i & 8) == 8) {
            i2 |= 8;
        }
        containerMessage.fourth = this.fourth;
        if ((i & 16) == 16) {
            i2 |= 16;
        }
        containerMessage.fifth = this.fifth;
        containerMessage.presenceBits = i2;
        return containerMessage;
    }

    public final void mergeFrom(ContainerMessage containerMessage) {
        // Merging the shared default instance does nothing, including its unknown fields.
        if (containerMessage != ContainerMessage.DEFAULT_INSTANCE) {
            if ((containerMessage.presenceBits & 1) == 1) {
                OptionMessage f = containerMessage.first;
                // A field is replaced outright when this builder has not set it or still holds the
                // default instance; otherwise the two values are combined.
                if ((this.presenceBits & 1) != 1 || this.first == OptionMessage.DEFAULT_INSTANCE) {
                    this.first = f;
                } else {
                    // Combining runs both values through a kind-0 OptionBuilder, so fields present
                    // in the incoming value overwrite and absent ones keep this builder's values.
                    OptionBuilder optionBuilder = new OptionBuilder(0);
                    optionBuilder.mergeFirst(this.first);
                    optionBuilder.mergeFirst(f);
                    this.first = optionBuilder.buildPartial();
                }
                // The bit is set after either path so buildPartial reports the field as present.
                this.presenceBits |= 1;
            }
            if ((containerMessage.presenceBits & 2) == 2) {
                OptionListMessage g = containerMessage.second;
                if ((this.presenceBits & 2) != 2 || this.second == OptionListMessage.DEFAULT_INSTANCE) {
                    this.second = g;
                } else {
                    // List-typed fields combine the same way through a kind-1 builder seeded with
                    // the current value.
                    OptionBuilder newBuilder = OptionListMessage.newBuilder(this.second);
                    newBuilder.mergeSecond(g);
                    this.second = newBuilder.buildPartialSecond();
                }
                this.presenceBits |= 2;
            }
            if ((containerMessage.presenceBits & 4) == 4) {
                OptionListMessage h = containerMessage.third;
                if ((this.presenceBits & 4) != 4 || this.third == OptionListMessage.DEFAULT_INSTANCE) {
                    this.third = h;
                } else {
                    OptionBuilder newBuilder2 = OptionListMessage.newBuilder(this.third);
                    newBuilder2.mergeSecond(h);
                    this.third = newBuilder2.buildPartialSecond();
                }
                this.presenceBits |= 4;
            }
            if ((containerMessage.presenceBits & 8) == 8) {
                OptionListMessage i = containerMessage.fourth;
                if ((this.presenceBits & 8) != 8 || this.fourth == OptionListMessage.DEFAULT_INSTANCE) {
                    this.fourth = i;
                } else {
                    OptionBuilder newBuilder3 = OptionListMessage.newBuilder(this.fourth);
                    newBuilder3.mergeSecond(i);
                    this.fourth = newBuilder3.buildPartialSecond();
                }
                this.presenceBits |= 8;
            }
            if ((containerMessage.presenceBits & 16) == 16) {
                OptionListMessage j = containerMessage.fifth;
                if ((this.presenceBits & 16) != 16 || this.fifth == OptionListMessage.DEFAULT_INSTANCE) {
                    this.fifth = j;
                } else {
                    OptionBuilder newBuilder4 = OptionListMessage.newBuilder(this.fifth);
                    newBuilder4.mergeSecond(j);
                    this.fifth = newBuilder4.buildPartialSecond();
                }
                this.presenceBits |= 16;
            }
            // The source's unknown bytes are appended after this builder's own.
            this.unknownFields = this.unknownFields.concat(containerMessage.unknownFields);
        }
    }
}
