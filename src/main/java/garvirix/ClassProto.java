/*
 * Holds a protobuf-style class message with three repeated nested messages (constructors,
 * functions and properties in fields 3, 4 and 5), two optional tables in fields 30 and 32,
 * extensions, and any unknown bytes. The parsing constructor reads tagged fields from a jA input,
 * collects unrecognized fields into unknownFields and freezes the lists when it finishes.
 * ClassProtoBuilder turns a message back into an editable form and assembles new instances through
 * buildPartial. writeTo and getSerializedSize walk the fields in the same order, and both the
 * initialization result and the size are computed once and cached.
 */
package garvirix;

import com.google.android.gms.internal.ads.jA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.media.CryptHandler;
import app.ui.events.DataHolder;
import protobuf.ExtendableProtoBuilder;
import protobuf.ExtendableProtoMessage;
import protobuf.ProtoBuilder;
import protobuf.ProtoBytes;
import protobuf.ProtoBytesOutput;
import protobuf.ProtoExtensionRegistry;
import protobuf.ProtoMessage;
import protobuf.ProtoParseException;

public final class ClassProto extends ExtendableProtoMessage {
    /**
     * Shared empty message; the static block below fills its lists and tables, and merging it into
     * a builder changes nothing.
     */
    public static final ClassProto defaultInstance = new ClassProto();
    public static final ExtensionRegistryHolder extensionRegistry = new ExtensionRegistryHolder(10);
    /**
     * -1 means not yet checked, 0 means known incomplete and 1 means known complete.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs; after that the cached value is returned unchanged.
     */
    public int memoizedSerializedSize = -1;
    public List constructorList;
    /**
     * Bit 1 marks a present typeTable$ and bit 2 a present versionRequirementTable$; list fields
     * need no bit, since an empty list means absent.
     */
    public int bitField0;
    public TypeTable typeTable$;
    public VersionRequirementTable versionRequirementTable$;
    public List functionList;
    public List propertyList;
    /**
     * Bytes of fields this class did not recognize, written back unchanged at the end of writeTo.
     */
    public final ProtoBytes unknownFields;

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        ClassProto instance = defaultInstance;
        return instance;
    }

    static {
        // The no-arg constructor leaves these null, so the default instance needs them set here
        // before anything reads its lists or sizes.
        defaultInstance.constructorList = Collections.emptyList();
        defaultInstance.functionList = Collections.emptyList();
        defaultInstance.propertyList = Collections.emptyList();
        defaultInstance.typeTable$ = TypeTable.defaultInstance;
        defaultInstance.versionRequirementTable$ = VersionRequirementTable.defaultInstance;
    }

    /**
     * ClassProtoBuilder.buildPartial assigns the lists, tables and bits right after this
     * constructor returns.
     */
    public ClassProto(ExtendableProtoBuilder builder) {
        super(builder);
        this.unknownFields = builder.unknownFields;
    }

    public ClassProto() {
        this.unknownFields = ProtoBytes.EMPTY;
    }

    public ClassProto(jA codedInputStream, ProtoExtensionRegistry extensionRegistryLite) throws ProtoParseException {
        // Starts from empty lists and default tables so that fields missing from the input read as
        // empty rather than null.
        this.constructorList = Collections.emptyList();
        this.functionList = Collections.emptyList();
        this.propertyList = Collections.emptyList();
        this.typeTable$ = TypeTable.defaultInstance;
        this.versionRequirementTable$ = VersionRequirementTable.defaultInstance;
        ProtoBytesOutput bs = new ProtoBytesOutput();
        // Unknown fields are written through this output into bs and become unknownFields when
        // parsing ends.
        CryptHandler output = CryptHandler.newInstance(bs, 1);
        boolean done = false;
        // Local bits 1, 2 and 4 record that the constructor, function or property list has been
        // swapped for a fresh ArrayList, so the shared empty list is never appended to.
        int mutable_bitField0_ = 0;
        try {
            while (!done) {
                try {
                    int tag = codedInputStream.n();
                    // Tag 0 means the input is exhausted.
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 26) {
                        if ((mutable_bitField0_ & 1) != 1) {
                            this.constructorList = new ArrayList();
                            mutable_bitField0_ |= 1;
                        }
                        this.constructorList.add(codedInputStream.g(ConstructorProto.PARSER, extensionRegistryLite));
                    } else if (tag == 34) {
                        if ((mutable_bitField0_ & 2) != 2) {
                            this.functionList = new ArrayList();
                            mutable_bitField0_ |= 2;
                        }
                        this.functionList.add(codedInputStream.g(FunctionProto.PARSER, extensionRegistryLite));
                    } else if (tag == 42) {
                        if ((mutable_bitField0_ & 4) != 4) {
                            this.propertyList = new ArrayList();
                            mutable_bitField0_ |= 4;
                        }
                        this.propertyList.add(codedInputStream.g(PropertyProto.PARSER, extensionRegistryLite));
                    } else if (tag == 242) {
                        TypeTableBuilder subBuilder;
                        if ((this.bitField0 & 1) == 1) {
                            subBuilder = TypeTable.newBuilder(this.typeTable$);
                        } else {
                            subBuilder = null;
                        }
                        this.typeTable$ = (TypeTable) codedInputStream.g(TypeTable.PARSER, extensionRegistryLite);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.typeTable$);
                            this.typeTable$ = subBuilder.buildPartial();
                        }
                        this.bitField0 |= 1;
                    } else if (tag == 258) {
                        VersionRequirementTableBuilder versionRequirementTableBuilder = null;
                        if ((this.bitField0 & 2) == 2) {
                            VersionRequirementTable versionRequirementTable = this.versionRequirementTable$;
                            versionRequirementTableBuilder = new VersionRequirementTableBuilder(2);
                            versionRequirementTableBuilder.entries = Collections.emptyList();
                            versionRequirementTableBuilder.mergeFrom(versionRequirementTable);
                        }
                        this.versionRequirementTable$ = (VersionRequirementTable) codedInputStream.g(VersionRequirementTable.PARSER, extensionRegistryLite);
                        if (versionRequirementTableBuilder != null) {
                            versionRequirementTableBuilder.mergeFrom(this.versionRequirementTable$);
                            this.versionRequirementTable$ = versionRequirementTableBuilder.buildPartial();
                        }
                        this.bitField0 |= 2;
                    } else if (!parseUnknownField(codedInputStream, output, extensionRegistryLite, tag)) {
                        done = true;
                    }
                } catch (ProtoParseException e) {
                    // The half-built message travels with the exception so that
                    // ClassProtoBuilder.mergeFrom can keep what was read.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    // I/O failures are rethrown as ProtoParseException carrying the same partial
                    // message.
                    ProtoParseException parseException = new ProtoParseException(e2.getMessage());
                    parseException.unfinishedMessage = this;
                    throw parseException;
                }
            }
        } finally {
            // Runs on success and on failure alike, so partial results stay usable.
            if ((mutable_bitField0_ & 1) == 1) {
                this.constructorList = Collections.unmodifiableList(this.constructorList);
            }
            if ((mutable_bitField0_ & 2) == 2) {
                this.functionList = Collections.unmodifiableList(this.functionList);
            }
            if ((mutable_bitField0_ & 4) == 4) {
                this.propertyList = Collections.unmodifiableList(this.propertyList);
            }
            try {
                output.flushIfNeeded();
            } catch (IOException e3) {
            } finally {
                // Set in the inner finally, so unknownFields is filled even when the flush throws.
                this.unknownFields = bs.toProtoBytes();
            }
            makeExtensionsImmutable();
        }
    }

    @Override
    public final ProtoBuilder newBuilderForType() {
        return ClassProtoBuilder.create();
    }

    @Override
    public final ProtoBuilder toBuilder() {
        ClassProtoBuilder builder = ClassProtoBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CryptHandler codedOutputStream) {
        // Called first so that this message's size and its nested sizes are cached before the
        // length-prefixed writes.
        getSerializedSize();
        DataHolder extensionWriter = newExtensionWriter();
        // Fields are written in ascending number: 3, 4 and 5, then 30 and 32, then extension
        // entries through the writer with bound 200, then the unknown bytes.
        for (int i = 0; i < this.constructorList.size(); i++) {
            codedOutputStream.writeMessage(3, (ProtoMessage) this.constructorList.get(i));
        }
        for (int i2 = 0; i2 < this.functionList.size(); i2++) {
            codedOutputStream.writeMessage(4, (ProtoMessage) this.functionList.get(i2));
        }
        for (int i3 = 0; i3 < this.propertyList.size(); i3++) {
            codedOutputStream.writeMessage(5, (ProtoMessage) this.propertyList.get(i3));
        }
        // Tables are written only when their presence bit is set, matching getSerializedSize.
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.writeMessage(30, this.typeTable$);
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutputStream.writeMessage(32, this.versionRequirementTable$);
        }
        extensionWriter.writeMapEntries(200, codedOutputStream);
        codedOutputStream.writeByteSequence(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // Checks each nested constructor, function and property, then a present type table, then
        // the extensions.
        for (int i = 0; i < this.constructorList.size(); i++) {
            if (!((ConstructorProto) this.constructorList.get(i)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i2 = 0; i2 < this.functionList.size(); i2++) {
            if (!((FunctionProto) this.functionList.get(i2)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i3 = 0; i3 < this.propertyList.size(); i3++) {
            if (!((PropertyProto) this.propertyList.get(i3)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        // The first failing check caches 0 and passing all checks caches 1, so later calls return
        // at once.
        if ((this.bitField0 & 1) == 1 && !this.typeTable$.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // The total is each list entry's field size, plus each present table's field size, plus
        // the extension bytes and the length of the unknown bytes.
        int i2 = 0;
        for (int i3 = 0; i3 < this.constructorList.size(); i3++) {
            i2 += CryptHandler.computeMessageFieldSize(3, (ProtoMessage) this.constructorList.get(i3));
        }
        for (int i4 = 0; i4 < this.functionList.size(); i4++) {
            i2 += CryptHandler.computeMessageFieldSize(4, (ProtoMessage) this.functionList.get(i4));
        }
        for (int i5 = 0; i5 < this.propertyList.size(); i5++) {
            i2 += CryptHandler.computeMessageFieldSize(5, (ProtoMessage) this.propertyList.get(i5));
        }
        if ((this.bitField0 & 1) == 1) {
            i2 += CryptHandler.computeMessageFieldSize(30, this.typeTable$);
        }
        if ((this.bitField0 & 2) == 2) {
            i2 += CryptHandler.computeMessageFieldSize(32, this.versionRequirementTable$);
        }
        int size3 = i2 + extensionsSerializedSize() + this.unknownFields.size();
        // Cached on the first call, so the message must not change after construction.
        this.memoizedSerializedSize = size3;
        return size3;
    }
}
