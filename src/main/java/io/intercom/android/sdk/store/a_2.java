/*
 * One class serves many unrelated interfaces; the int kind given to the constructor picks the
 * branch inside each method that switches on it, and kinds a switch does not name go to its
 * default branch. Most of the code converts AES-CMAC and HMAC keys and parameter sets to and from
 * protobuf serializations tagged by type URL, with d/n and l/i as inverse pairs, and j turns keys
 * into MAC objects. Other kinds give log strings, clear or replace fields of a K0_2 argument,
 * apply a sign-preserving curve to doubles, or read the uptime clock. The kind is final, so an
 * instance's branches never change.
 */
package io.intercom.android.sdk.store;

import android.os.SystemClock;

import bluetooth.BleServiceWrapper;

import callbacks.CallbackHolder;

import chat.ChatType;

import com.google.crypto.tink.shaded.protobuf.B_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.k_2;
import com.google.crypto.tink.shaded.protobuf.l_2;
import com.google.crypto.tink.shaded.protobuf.t_2;

import crypto.CryptoKey;
import crypto.KeyHandle;
import crypto.KeyManagerRegistry;
import crypto.MacPrimitive;
import crypto.SecretAccess;

import events.EventPayload;

import graphics.LazyFactoryIndex;
import graphics.ReadResult;

import io.intercom.android.sdk.state.State;
import io.sentry.G0_2;
import io.sentry.K0_2;
import io.sentry.L0_2;
import io.sentry.O_2;
import io.sentry.V1_2;
import io.sentry.c0_2;
import io.sentry.metrics.d_2;
import io.sentry.util.f_2;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Set;

import layout.LayoutListener;

import app.cybenia.BluetoothErrorHandler;

import mac.CmacKey;
import mac.CmacParameters;
import mac.CmacPrefixMapping;
import mac.HashAlgorithm;
import mac.HelpFragment;
import mac.HmacVariant;
import mac.NotificationSource;

import macimpl.CmacComputation;
import macimpl.HmacComputation;
import macimpl.PrefixedMac;
import macimpl.RaceLevel;

import no.nordicsemi.android.ble.q_2;

import primitives.KeyedMac;

import proto.CmacKeyFormatProto;
import proto.CmacKeyProto;
import proto.CmacParamsProto;
import proto.HashTypeProto;
import proto.HmacKeyFormatProto;
import proto.HmacKeyProto;
import proto.HmacParamsProto;
import proto.KeyDataProto;
import proto.KeyMaterialTypeProto;
import proto.KeyTemplateProto;
import proto.KeyTemplateProtoBuilder;
import proto.OutputPrefixTypeProto;

import ui.selector.Holder;

import serialization.KeySerialization;
import serialization.LegacyKey;
import serialization.ParametersSerialization;
import serialization.ProtoAdapter;
import serialization.ProtoBridge;
import serialization.ProtoCodec;
import serialization.ProtoMapper;
import serialization.ProtoTranslator;

public final class a_2 implements Store.Selector, L0_2, c0_2, f_2, io.sentry.transport.f_2, CallbackHolder, ProtoTranslator, ProtoMapper, ProtoCodec, ProtoAdapter, ProtoBridge, ChatType, LazyFactoryIndex, q_2, LayoutListener
{
    /**
     * The kind that the switches read: the values tested are 1, 9 to 16, 23, 24, 26 and 27, and
     * any other value reaches the default branch of each switch.
     */
    public final int b;

    public a_2(int kind) {
        this.b = kind;
    }

    /**
     * Picks a log message by kind: 26 and 27 each have their own text, and every other kind gets
     * the not-found text.
     */
    @Override
    public String b() {
        switch (b) {
            case 26: return "Refreshing device cache...";
            case 27: return "gatt.refresh() (hidden)";
            default : return "gatt.refresh() method not found";
        }
    }

    /**
     * Ignores the kind and builds a new instance on each call.
     */
    @Override
    public Object a() {
        return new d_2();
    }

    /**
     * Kind 1 empties the argument's fields in place; every other kind leaves them alone and
     * installs a fresh G0_2 as p instead.
     */
    @Override
    public void c(K0_2 scopeHolder) {
        switch (b) {
            case 1: {
                scopeHolder.b = null;
                scopeHolder.c = null;

                scopeHolder.d.clear();

                // e is cleared before the loop and then handed to each observer that i returns, so
                // every observer receives the already emptied collection.
                V1_2 scopeObservers = scopeHolder.e;
                scopeObservers.clear();
                for (O_2 observer : scopeHolder.i.getScopeObservers()) {
                    observer.d(scopeObservers);
                }

                scopeHolder.f.clear();
                scopeHolder.g.clear();
                scopeHolder.h.clear();

                scopeHolder.a();

                scopeHolder.o.clear();
                break;
            }
            default: {
                // Locking m makes the replacement of p a single step for any other code that also
                // locks m.
                synchronized (scopeHolder.m) {
                    G0_2 context = scopeHolder.p = new G0_2();
                    new G0_2(context);
                }
                break;
            }
        }
    }

    /**
     * The cast throws ClassCastException for any argument that is not an EventPayload; otherwise
     * nothing observable happens.
     */
    @Override
    public void e(Object reason) {
        EventPayload payload = (EventPayload)reason;
        int flags = BluetoothErrorHandler.NO_FLAGS;
    }

    /**
     * Returns false for every combination of the five arguments.
     */
    @Override
    public boolean f(int level, int readline_cursorOffset, int readline_renderOffset, int windowColumns, int maxColumns) {
        return false;
    }

    /**
     * Serializes a key. Kind 13 expects a CmacKey and any other kind an HMAC key, so the cast
     * fails for the wrong class. Both paths nest a params message inside a key message, add the
     * raw key bytes, and wrap the serialized message with the type URL, SYMMETRIC material type,
     * output prefix type and id requirement. The key size is not written separately; n recovers it
     * from the length of the stored key bytes.
     */
    @Override
    public KeySerialization d(CryptoKey keyLike) throws GeneralSecurityException {
        switch (b) {
            case 13: {
                SecretAccess outputPrefixConverter = SecretAccess.INSTANCE;
                CmacKey key = (CmacKey)keyLike;

                B_2 cmacParamBuilder = CmacKeyProto.newBuilder();
                B_2 paramsBuilder = CmacParamsProto.newBuilder();
                CmacParameters params = key.parameters;
                int tagSize = params.tagSize;
                paramsBuilder.f();
                CmacParamsProto.setTagSize((CmacParamsProto)paramsBuilder.z0, tagSize);
                CmacParamsProto paramsProto = (CmacParamsProto)paramsBuilder.b();
                cmacParamBuilder.f();
                CmacKeyProto.setParams((CmacKeyProto)cmacParamBuilder.z0, paramsProto);

                // Reading the raw bytes needs the SecretAccess token, and l_2.g(0, length, raw)
                // wraps the whole array starting at offset 0.
                byte[] raw = key.keyBytes.toByteArray(outputPrefixConverter);
                k_2 wrappedRaw = l_2.g(0, raw.length, raw);
                cmacParamBuilder.f();
                CmacKeyProto.setKeyValue((CmacKeyProto)cmacParamBuilder.z0, wrappedRaw);

                // The variant goes through CmacPrefixMapping here, whereas the HMAC branch maps it
                // with RaceLevel.OUTPUT_PREFIX_CONVERTER.
                return KeySerialization.create(
                        "type.googleapis.com/google.crypto.tink.AesCmacKey",
                        ((CmacKeyProto)cmacParamBuilder.b()).f(),
                        KeyMaterialTypeProto.SYMMETRIC,
                        CmacPrefixMapping.toProto(params.variant),
                        key.idRequirement);
            }
            default: {
                SecretAccess outputPrefixConverter = SecretAccess.INSTANCE;
                HelpFragment key = (HelpFragment)keyLike;

                B_2 macParamBuilder = HmacKeyProto.newBuilder();
                B_2 paramsBuilder = HmacParamsProto.newBuilder();
                NotificationSource params = key.parameters;
                int tagSize = params.tagSize;
                paramsBuilder.f();
                HmacParamsProto.setTagSize((HmacParamsProto)paramsBuilder.z0, tagSize);

                // HMAC params carry the hash type as well as the tag size; it is converted with
                // RaceLevel.HASH_TYPE_CONVERTER, which i and n apply in reverse.
                HashTypeProto hash = (HashTypeProto) RaceLevel.HASH_TYPE_CONVERTER.toProto(params.hashType);
                paramsBuilder.f();
                HmacParamsProto.setHash((HmacParamsProto)paramsBuilder.z0, hash);

                HmacParamsProto paramsProto = (HmacParamsProto)paramsBuilder.b();
                macParamBuilder.f();
                HmacKeyProto.setParams((HmacKeyProto)macParamBuilder.z0, paramsProto);

                byte[] raw = key.keyBytes.toByteArray(outputPrefixConverter);
                k_2 wrappedRaw = l_2.g(0, raw.length, raw);
                macParamBuilder.f();
                HmacKeyProto.setKeyValue((HmacKeyProto)macParamBuilder.z0, wrappedRaw);

                k_2 data = ((HmacKeyProto)macParamBuilder.b()).f();
                KeyMaterialTypeProto keyMaterial = KeyMaterialTypeProto.SYMMETRIC;
                HmacVariant outputPrefixType = params.variant;
                OutputPrefixTypeProto tinkOutputPrefixType = (OutputPrefixTypeProto)RaceLevel.OUTPUT_PREFIX_CONVERTER.toProto(outputPrefixType);

                return KeySerialization.create("type.googleapis.com/google.crypto.tink.HmacKey", data, keyMaterial, tinkOutputPrefixType, key.idRequirement);
            }
        }
    }

    /**
     * Parses a parameters template back into parameters, the inverse of l: kind 12 reads AES-CMAC
     * and any other kind reads HMAC. A wrong type URL throws IllegalArgumentException before any
     * parsing, while a malformed value becomes a GeneralSecurityException that keeps the protobuf
     * error as its cause.
     */
    @Override
    public KeyHandle i(ParametersSerialization serialization) throws GeneralSecurityException {
        switch (b) {
            case 12: {
                KeyTemplateProto proto = serialization.proto;
                if (!proto.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacProtoSerialization.parseParameters: " + proto.getTypeUrl());
                } else {
                    CmacKeyFormatProto format;
                    try {
                        l_2 value = proto.getValue();
                        format = CmacKeyFormatProto.parseFrom(t_2.b(), value);
                    } catch (InvalidProtocolBufferException ex) {
                        throw new GeneralSecurityException("Parsing AesCmacParameters failed: ", ex);
                    }

                    // The key size comes from the format message, the tag size from its nested
                    // params and the variant from the template's output prefix type; this path
                    // checks no version.
                    Holder builder = CmacParameters.builder();
                    builder.setKeySize(format.getKeySize());
                    builder.setTagSize(format.getParams().getTagSize());
                    builder.third = CmacPrefixMapping.fromProto(proto.getOutputPrefixType());
                    return builder.buildParameters();
                }
            }
            default: {
                KeyTemplateProto proto = serialization.proto;
                if (!proto.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseParameters: " + proto.getTypeUrl());
                } else {
                    HmacKeyFormatProto format;
                    try {
                        l_2 value = proto.getValue();
                        format = HmacKeyFormatProto.parseFrom(t_2.b(), value);
                    } catch (InvalidProtocolBufferException ex) {
                        throw new GeneralSecurityException("Parsing HmacParameters failed: ", ex);
                    }
                    // Only version 0 formats are accepted; a template with version 1 stops here,
                    // and the message reports the version.
                    if (format.getVersion() != 0) {
                        throw new GeneralSecurityException("Parsing HmacParameters failed: unknown Version " + format.getVersion());
                    } else {
                        com.google.crypto.tink.mac.HmacParameters.Builder builder = NotificationSource.builder();
                        builder.z0 = format.getKeySize();
                        builder.A0 = format.getParams().getTagSize();
                        HashTypeProto hash = format.getParams().getHash();
                        // The hash and variant are mapped back with the same RaceLevel converters
                        // that l and d use to write them.
                        builder.B0 = (HashAlgorithm)RaceLevel.HASH_TYPE_CONVERTER.fromProto(hash);
                        OutputPrefixTypeProto tinkPrefixType = proto.getOutputPrefixType();
                        builder.C0 = (HmacVariant)RaceLevel.OUTPUT_PREFIX_CONVERTER.fromProto(tinkPrefixType);
                        return builder.d();
                    }
                }
            }
        }
    }

    /**
     * Casts the argument to State, so any other type throws ClassCastException, and returns its
     * programmatic carousel state.
     */
    @Override
    public Object transform(Object state) {
	    return ((State)state).programmaticCarouselState();
	}

    /**
     * Kinds 24 and 23 apply a piecewise curve and its inverse; any other kind returns the input
     * unchanged.
     */
    @Override
    public double k(double value) {
        switch (b) {
            case 24: {
                // sRGB-style decoding of an encoded value to linear
                double magnitude = value < 0.0 ? -value : value;
                return Math.copySign(magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4) : 0.07739938080495357 * magnitude, value);
            }
            case 23: {
                // sRGB-style encoding of a linear value
                double magnitude = value < 0.0 ? -value : value;
                // This threshold is the decoding threshold times the linear slope (0.04045 ×
                // 0.0774 ≈ 0.00313), so the linear segments of kinds 24 and 23 undo each other
                // exactly.
                return Math.copySign(magnitude >= 0.0031308049535603718 ? (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991 : magnitude / 0.07739938080495357, value);
            }
            default: {
                ReadResult.Companion companion = ReadResult.Companion;
                return value;
            }
        }
    }

    /**
     * Serializes parameters into a key template, the inverse of i: kind 11 takes CmacParameters
     * and any other kind HMAC parameters. The tag size, plus the hash for HMAC, goes into a params
     * message. That message is nested with the key size into a key-format message, whose bytes
     * become the template value next to the type URL and output prefix type.
     */
    @Override
    public ParametersSerialization l(KeyHandle parameters) throws GeneralSecurityException {
        switch (b) {
            case 11: {
                CmacParameters key = (CmacParameters)parameters;
                KeyTemplateProtoBuilder serProto = KeyTemplateProto.newBuilder();
                serProto.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey");

                B_2 cmacKeyProto = CmacKeyFormatProto.newBuilder();
                B_2 cmacParamsProto = CmacParamsProto.newBuilder();
                int tagSize = key.tagSize;
                cmacParamsProto.f();
                CmacParamsProto.setTagSize((CmacParamsProto)cmacParamsProto.z0, tagSize);
                CmacParamsProto wrappedParamsProto = (CmacParamsProto)cmacParamsProto.b();
                cmacKeyProto.f();
                CmacKeyFormatProto.setParams((CmacKeyFormatProto)cmacKeyProto.z0, wrappedParamsProto);

                // The key size is stored explicitly here, unlike in d, because the format message
                // holds no key bytes to measure.
                cmacKeyProto.f();
                CmacKeyFormatProto.setKeySize((CmacKeyFormatProto)cmacKeyProto.z0, key.keySize);
                serProto.setValue(((CmacKeyFormatProto)cmacKeyProto.b()).f());

                serProto.setOutputPrefixType(CmacPrefixMapping.toProto(key.variant));

                return ParametersSerialization.create((KeyTemplateProto)serProto.b());
            }
            default: {
                NotificationSource key = (NotificationSource)parameters;
                KeyTemplateProtoBuilder serProto = KeyTemplateProto.newBuilder();
                serProto.setTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey");

                B_2 hmacKeyProto = HmacKeyFormatProto.newBuilder();
                B_2 hmacParamsProto = HmacParamsProto.newBuilder();
                int tagSize = key.tagSize;
                hmacParamsProto.f();
                HmacParamsProto.setTagSize((HmacParamsProto)hmacParamsProto.z0, tagSize);

                HashTypeProto hash = (HashTypeProto) RaceLevel.HASH_TYPE_CONVERTER.toProto(key.hashType);
                hmacParamsProto.f();
                HmacParamsProto.setHash((HmacParamsProto)hmacParamsProto.z0, hash);
                HmacParamsProto wrappedParamsProto = (HmacParamsProto)hmacParamsProto.b();
                hmacKeyProto.f();
                HmacKeyFormatProto.setParams((HmacKeyFormatProto)hmacKeyProto.z0, wrappedParamsProto);

                hmacKeyProto.f();
                HmacKeyFormatProto.setKeySize((HmacKeyFormatProto)hmacKeyProto.z0, key.keySize);
                serProto.setValue(((HmacKeyFormatProto)hmacKeyProto.b()).f());

                HmacVariant outputPrefixType = key.variant;
                OutputPrefixTypeProto tinkOutputPrefixType = (OutputPrefixTypeProto)RaceLevel.OUTPUT_PREFIX_CONVERTER.toProto(outputPrefixType);
                serProto.setOutputPrefixType(tinkOutputPrefixType);

                return ParametersSerialization.create((KeyTemplateProto)serProto.b());
            }
        }
    }

    /**
     * Returns null whatever the kind.
     */
    @Override
    public Object g() {
        return null;
    }

    /**
     * Builds a MAC object from a key. Kinds 9 and 10 take an AES-CMAC key and refuse any key size
     * other than 32 bytes. Kinds 15 and 16 take an HMAC key with no size check. Any other kind
     * handles a legacy key: it looks up the primitive in the key manager registry and pairs it
     * with an output prefix.
     */
    @Override
    public Object j(CryptoKey keyLike) throws GeneralSecurityException {
        switch (b) {
            case 9: {
                CmacKey key = (CmacKey)keyLike;
                if (key.parameters.keySize != 32) {
                    throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
                } else {
                    return new CmacComputation(key);
                }
            }
            case 10: {
                CmacKey cmacKey = (CmacKey)keyLike;
                if (cmacKey.parameters.keySize != 32) {
                    throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
                } else {
                    return new KeyedMac(cmacKey);
                }
            }
            case 15: {
                return new HmacComputation((HelpFragment)keyLike);
            }
            case 16: {
                HelpFragment key = (HelpFragment)keyLike;
                return new KeyedMac(key);
            }
            default: {
                LegacyKey key = (LegacyKey)keyLike;
                SecretAccess converter = SecretAccess.INSTANCE;
                KeySerialization keyData = key.serialization;
                // Access is checked with the SecretAccess token before the serialization's fields
                // are copied into a KeyDataProto.
                LegacyKey.checkAccess(keyData, converter);

                B_2 protoBuilder = KeyDataProto.newBuilder();
                protoBuilder.f();
                KeyDataProto.setTypeUrl((KeyDataProto)protoBuilder.z0, keyData.typeUrl);

                protoBuilder.f();
                KeyDataProto.setValue((KeyDataProto)protoBuilder.z0, keyData.value);

                protoBuilder.f();
                KeyDataProto.setKeyMaterialType((KeyDataProto)protoBuilder.z0, keyData.keyMaterialType);
                KeyDataProto keyProto = (KeyDataProto)protoBuilder.b();

                Set registered = KeyManagerRegistry.REGISTERED;
                // The registry is asked for a MacPrimitive by the proto's type URL and serialized
                // value.
                MacPrimitive primitive = (MacPrimitive)KeyManagerRegistry.getPrimitive(keyProto.getTypeUrl(), keyProto.getValue(), MacPrimitive.class);
                OutputPrefixTypeProto outputPrefixType = keyData.outputPrefixType;

                byte[] outputPrefix;
                // The prefix is picked by enum ordinal. Ordinal 1 gives 0x01 followed by the id as
                // four big-endian bytes, so id 0x0A0B0C0D gives 01 0A 0B 0C 0D. Ordinals 2 and 4
                // use the same layout with 0x00 first, ordinal 3 gives no prefix, and ordinal 0 or
                // any other ordinal throws.
                switch (outputPrefixType.ordinal()) {
                    case 1: {
                        // idRequirement is unboxed here, so ordinals 1, 2 and 4 need a non-null
                        // id; ordinal 3 never reads it.
                        outputPrefix = ByteBuffer.allocate(5).put((byte)1).putInt(keyData.idRequirement.intValue()).array();
                        break;
                    }
                    case 2:
                    case 4: {
                        outputPrefix = ByteBuffer.allocate(5).put((byte)0).putInt(keyData.idRequirement.intValue()).array();
                        break;
                    }
                    case 3: {
                        outputPrefix = new byte[0];
                        break;
                    }
                    default: {
                        throw new GeneralSecurityException("unknown output prefix type");
                    }
                }

                // The prefix type is passed along with the prefix bytes and the primitive.
                return new PrefixedMac(primitive, outputPrefixType, outputPrefix);
            }
        }
    }

    /**
     * Parses a key serialization into a key, the inverse of d: kind 14 reads AES-CMAC and any
     * other kind reads HMAC. A wrong type URL throws IllegalArgumentException outside the try.
     * Inside it, protobuf errors and IllegalArgumentException from the builders become a
     * GeneralSecurityException with no cause, while the version check's own
     * GeneralSecurityException is not caught and keeps its message.
     */
    @Override
    public CryptoKey n(KeySerialization keyData) throws GeneralSecurityException {
        switch (b) {
            case 14: {
                SecretAccess outputPrefixConverter = SecretAccess.INSTANCE;
                if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacProtoSerialization.parseKey");
                } else {
                    try {
                        l_2 value = keyData.value;
                        CmacKeyProto val = CmacKeyProto.parseFrom(t_2.b(), value);
                        if (val.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        } else {
                            Holder builder = CmacParameters.builder();
                            // The key size is the length of the stored key, so a 32-byte key value
                            // yields keySize 32; the tag size comes from the message and the
                            // variant from the serialization.
                            builder.setKeySize(val.getKeyValue().size());
                            builder.setTagSize(val.getParams().getTagSize());
                            builder.third = CmacPrefixMapping.fromProto(keyData.outputPrefixType);
                            CmacParameters params = builder.buildParameters();

                            // The Holder collects the parameters, the key bytes read with the
                            // SecretAccess token and the id requirement before the key is built.
                            Holder foo = new Holder(3);
                            foo.second = null;
                            foo.third = null;
                            foo.first = params;
                            foo.second = BleServiceWrapper.fromBytes(val.getKeyValue().n(), outputPrefixConverter);
                            foo.third = keyData.idRequirement;

                            return foo.buildAesCmacKey();
                        }
                    } catch (InvalidProtocolBufferException | IllegalArgumentException ex) {
                        throw new GeneralSecurityException("Parsing AesCmacKey failed");
                    }
                }
            }
            default: {
                SecretAccess outputPrefixConverter = SecretAccess.INSTANCE;
                if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
                } else {
                    try {
                        l_2 value = keyData.value;
                        HmacKeyProto val = HmacKeyProto.parseFrom(t_2.b(), value);
                        if (val.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        } else {
                            com.google.crypto.tink.mac.HmacParameters.Builder builder = NotificationSource.builder();
                            // As for CMAC, the key size is measured from the stored key bytes, and
                            // the hash and variant are mapped with the RaceLevel converters.
                            builder.z0 = val.getKeyValue().size();
                            builder.A0 = val.getParams().getTagSize();
                            HashTypeProto hash = val.getParams().getHash();
                            builder.B0 = (HashAlgorithm) RaceLevel.HASH_TYPE_CONVERTER.fromProto(hash);

                            OutputPrefixTypeProto outputPrefixType = keyData.outputPrefixType;
                            builder.C0 = (HmacVariant)RaceLevel.OUTPUT_PREFIX_CONVERTER.fromProto(outputPrefixType);
                            NotificationSource params = builder.d();

                            // Same assembly as the CMAC branch, but with Holder(5) and
                            // buildHmacKey.
                            Holder foo = new Holder(5);
                            foo.second = null;
                            foo.third = null;
                            foo.first = params;
                            foo.second = BleServiceWrapper.fromBytes(val.getKeyValue().n(), outputPrefixConverter);
                            foo.third = keyData.idRequirement;

                            return foo.buildHmacKey();
                        }
                    } catch (InvalidProtocolBufferException | IllegalArgumentException ex) {
                        throw new GeneralSecurityException("Parsing HmacKey failed");
                    }
                }
            }
        }
    }

    /**
     * Returns milliseconds since boot from SystemClock.uptimeMillis, which excludes deep sleep and
     * ignores wall-clock changes.
     */
    @Override
    public long h() {
        return SystemClock.uptimeMillis();
    };
}
