/*
 * Collects ClassProto content in an editable form: mergeFrom takes parsed input, any generated
 * message or another ClassProto, and buildPartial hands the current state to a new ClassProto.
 * Lists start as shared empty lists, are taken over from merged messages while this side is empty,
 * and are copied into a private ArrayList only when entries must be appended. bitField0 bits 1, 2
 * and 4 mark a list as a private ArrayList, and bits 8 and 16 mark a set type table and version
 * requirement table. build adds an initialization check on top of buildPartial.
 */
package garvirix;

import com.google.android.gms.internal.ads.jA;

import app.sort.FailureException;
import protobuf.ExtendableProtoBuilder;
import protobuf.GeneratedProtoMessage;
import protobuf.ProtoBuilder;
import protobuf.ProtoExtensionRegistry;
import protobuf.ProtoMessage;
import protobuf.ProtoParseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClassProtoBuilder extends ExtendableProtoBuilder {
    public int bitField0;
    public List constructorList;
    public List functionList;
    public List propertyList;
    public TypeTable typeTable;
    public VersionRequirementTable versionRequirementTable;

    public ClassProtoBuilder() {
    }

    /**
     * Parses a whole ClassProto first, then merges it in one step. On a ProtoParseException the
     * partly parsed message is merged before the exception is rethrown; other throwables propagate
     * without any merge.
     */
    @Override
    public final ProtoBuilder mergeFrom(jA input, ProtoExtensionRegistry extensionRegistry) throws ProtoParseException {
        ClassProto parsedMessage = null;
        ClassProto result;
        try {
            try {
                result = new ClassProto(input, extensionRegistry);
            } catch (ProtoParseException e) {
                // Keep whatever was parsed before the failure.
                parsedMessage = (ClassProto) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable e) {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            throw e;
        }
        mergeFrom(result);
        return this;
    }

    /**
     * Throws FailureException when any checked nested part is incomplete; buildPartial skips that
     * check.
     */
    @Override
    public final ProtoMessage build() {
        ClassProto result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw new FailureException();
    }

    /**
     * Copies through buildPartial, which freezes this builder's lists and clears their ownership
     * bits, so the next append here copies the list first and leaves the clone's data untouched.
     */
    @Override
    public final Object clone() {
        ClassProtoBuilder result = create();
        result.mergeFrom(buildPartial());
        return result;
    }

    @Override
    public final ProtoBuilder mergeFrom(GeneratedProtoMessage m) {
        mergeFrom((ClassProto) m);
        return this;
    }

    /**
     * Non-null defaults let mergeFrom call isEmpty and compare tables without null checks.
     */
    public static ClassProtoBuilder create() {
        ClassProtoBuilder builder = new ClassProtoBuilder();
        builder.constructorList = Collections.emptyList();
        builder.functionList = Collections.emptyList();
        builder.propertyList = Collections.emptyList();
        builder.typeTable = TypeTable.defaultInstance;
        builder.versionRequirementTable = VersionRequirementTable.defaultInstance;
        return builder;
    }

    public final ClassProto buildPartial() {
        ClassProto result = new ClassProto(this);
        int i = 1;
        // Snapshot taken before the list bits are cleared; the table bits 8 and 16 are read from
        // it.
        int i2 = this.bitField0;
        if ((i2 & 1) == 1) {
            // The message now shares this list, so it is wrapped read-only and bit 1 is cleared
            // (&= -2 clears only that bit); a later append makes a fresh copy.
            this.constructorList = Collections.unmodifiableList(this.constructorList);
            this.bitField0 &= -2;
        }
        result.constructorList = this.constructorList;
        if ((this.bitField0 & 2) == 2) {
            this.functionList = Collections.unmodifiableList(this.functionList);
            this.bitField0 &= -3;
        }
        result.functionList = this.functionList;
        if ((this.bitField0 & 4) == 4) {
            this.propertyList = Collections.unmodifiableList(this.propertyList);
            this.bitField0 &= -5;
        }
        result.propertyList = this.propertyList;
        // Builder bits 8 and 16 become message bits 1 and 2. Example: bitField0 = 9 (constructor
        // list owned, type table set) gives result.bitField0 = 1 and leaves the builder at 8.
        if ((i2 & 8) != 8) {
            i = 0;
        }
        result.typeTable$ = this.typeTable;
        if ((i2 & 16) == 16) {
            i |= 2;
        }
        result.versionRequirementTable$ = this.versionRequirementTable;
        result.bitField0 = i;
        return result;
    }

    public final void mergeFrom(ClassProto other) {
        // Merging the default instance changes nothing.
        if (other == ClassProto.defaultInstance) {
            return;
        }
        if (!other.constructorList.isEmpty()) {
            // An empty side simply shares the other list and clears the ownership bit; otherwise
            // the list is copied once and then appended to. Example: own [a] with bit 1 clear and
            // other [b, c] gives a new ArrayList [a], sets bit 1, then becomes [a, b, c].
            if (this.constructorList.isEmpty()) {
                this.constructorList = other.constructorList;
                this.bitField0 &= -2;
            } else {
                if ((this.bitField0 & 1) != 1) {
                    this.constructorList = new ArrayList(this.constructorList);
                    this.bitField0 |= 1;
                }
                this.constructorList.addAll(other.constructorList);
            }
        }
        if (!other.functionList.isEmpty()) {
            if (this.functionList.isEmpty()) {
                this.functionList = other.functionList;
                this.bitField0 &= -3;
            } else {
                if ((this.bitField0 & 2) != 2) {
                    this.functionList = new ArrayList(this.functionList);
                    this.bitField0 |= 2;
                }
                this.functionList.addAll(other.functionList);
            }
        }
        if (!other.propertyList.isEmpty()) {
            if (this.propertyList.isEmpty()) {
                this.propertyList = other.propertyList;
                this.bitField0 &= -5;
            } else {
                if ((this.bitField0 & 4) != 4) {
                    this.propertyList = new ArrayList(this.propertyList);
                    this.bitField0 |= 4;
                }
                this.propertyList.addAll(other.propertyList);
            }
        }
        if ((other.bitField0 & 1) == 1) {
            TypeTableBuilder typeTableBuilder;
            // Takes the other table outright when none is set or the current one is the default;
            // otherwise the two are merged.
            if ((this.bitField0 & 8) != 8 || this.typeTable == TypeTable.defaultInstance) {
                this.typeTable = other.typeTable$;
            } else {
                typeTableBuilder = TypeTable.newBuilder(this.typeTable);
                typeTableBuilder.mergeFrom(other.typeTable$);
                this.typeTable = typeTableBuilder.buildPartial();
            }
            this.bitField0 |= 8;
        }
        if ((other.bitField0 & 2) == 2) {
            VersionRequirementTableBuilder versionRequirementTableBuilder;
            if ((this.bitField0 & 16) != 16 || this.versionRequirementTable == VersionRequirementTable.defaultInstance) {
                this.versionRequirementTable = other.versionRequirementTable$;
            } else {
                // Seeded with empty entries, then the current table and then the other table are
                // merged in.
                versionRequirementTableBuilder = new VersionRequirementTableBuilder(2);
                versionRequirementTableBuilder.entries = Collections.emptyList();
                versionRequirementTableBuilder.mergeFrom(this.versionRequirementTable);
                versionRequirementTableBuilder.mergeFrom(other.versionRequirementTable$);
                this.versionRequirementTable = versionRequirementTableBuilder.buildPartial();
            }
            this.bitField0 |= 16;
        }
        mergeExtensionFields(other);
        // Unknown bytes build up in merge order.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }
}
