/*
 * One class standing in for many small callbacks: each instance's kind decides which interface
 * behaviour it gives, and the static constants fix kinds for later use. The key methods convert
 * between Tink parameter objects and protobuf serializations keyed by type URL, covering AES-EAX,
 * HMAC, ECDSA, RSA-SSA-PSS, KMS AEAD, XChaCha20-Poly1305 and AES-SIV. getFlagValue reads
 * measurement flags, and onResult stops a result or flushes a player renderer's notifier. Methods
 * that don't switch on kind act the same for every instance. Wrong type URLs and parse failures
 * log and return null, while an unsupported output prefix throws GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

// kind selects which of the merged behaviours an instance provides
public final class TinkKeyManager implements KeyCreator, KeyFactory, PrimitiveGetter, KeySerializer, KeyFormatParser, PrimitiveFactory2, PrimitiveFactory3, Parser, FlagSource, ConfigSource, ResultCallback9, EventSource  {
    public static final TinkKeyManager ALWAYS_USE_BORINGCRYPTO;
    public static final TinkKeyManager ALWAYS_USE_BORINGSSL;
    public static final TinkKeyManager ALWAYS_USE_JCE;
    public static final TinkKeyManager AES_CMAC;
    public static final TinkKeyManager AES_EAX;
    public static final TinkKeyManager AES_EAX_FORMAT;
    public static final TinkKeyManager DEFAULT_FLAG;
    public static final TinkKeyManager ECDSA;
    public static final TinkKeyManager HMAC;
    public static final TinkKeyManager RSA_SSA_PSS;
    public static final TinkKeyManager USE_BCFIPS;
    /**
     * Fixed per instance; only serializeParameters, getFlagValue and onResult switch on it.
     */
    public final int kind;

    static {
        // Kinds chosen here matter only to those switches: 1 and 3 pick flags, 2 stops results, 7,
        // 9 and 10 pick serializers, and other kinds fall to each switch's default.
        ALWAYS_USE_BORINGCRYPTO = new TinkKeyManager(1);
        ALWAYS_USE_BORINGSSL = new TinkKeyManager(2);
        ALWAYS_USE_JCE = new TinkKeyManager(3);
        USE_BCFIPS = new TinkKeyManager(4);
        DEFAULT_FLAG = new TinkKeyManager(6);
        AES_EAX = new TinkKeyManager(7);
        AES_EAX_FORMAT = new TinkKeyManager(8);
        HMAC = new TinkKeyManager(9);
        ECDSA = new TinkKeyManager(10);
        RSA_SSA_PSS = new TinkKeyManager(11);
        AES_CMAC = new TinkKeyManager(19);
    }

    public TinkKeyManager(int kind) { this.kind = kind; }

    /**
     * A kind-20 (0x14) instance is built up front but returned only if FIPS check 1 passes and the
     * provider offers AESCMAC; both failures log and return null. The keyset is prepared and its
     * key bytes wrapped as an AES key before returning.
     */
    public static TinkKeyManager createAesCmac(KeyTemplateHolder keysetHeader, Provider provider) {
        TinkKeyManager result = new TinkKeyManager(0x14);
        // The FIPS check runs first, so AES-CMAC is refused before the provider is consulted.
        if(!RequestParams.isFipsCompatible(1)) {
            Validators.logWarning("Cannot use AES-CMAC in FIPS-mode.");
            return null;
        }

        try {
            // Throws NoSuchAlgorithmException when the provider lacks AESCMAC, which is caught
            // below.
            Mac.getInstance("AESCMAC", provider);
            keysetHeader.keyset.prepare();
            new SecretKeySpec(((SecretBytes)keysetHeader.keyData.value).getBytes(), "AES");
            return result;
        }
        catch(NoSuchAlgorithmException e) {
            Validators.logError("AES-CMAC not available.", e);
            return null;
        }
    }

    @Override
    public Object createPrimitive(FrameHolder keyset, Client primitiveFactory) throws GeneralSecurityException {
        // A keyset without a valid primary logs a warning and yields null instead of throwing.
        if(!KeysetValidator.hasValidPrimary(keyset)) {
            Validators.logWarning("keyset doesn\'t contain a valid primary key");
            return null;
        }

        // Validation and the primary-key lookup both run before any primitive is made.
        keyset.validate();
        primitiveFactory.lookup(keyset.getPrimaryKey());
        return new KeysetPrimitive();
    }

    @Override
    public RequestHolder create(KeyTemplate keyProto) throws GeneralSecurityException {
        // Conversion is delegated; keyProto must be a KeyTemplateProto or the cast fails.
        return KeyFactoryUtils.fromProto((KeyTemplateProto)keyProto);
    }

    @Override
    public KeyData getPrimitive(BaseIntegerSource xChaChaParams) throws GeneralSecurityException {
        XChaCha20Model model = (XChaCha20Model)xChaChaParams;
        KeyManager2 defaults = KeyDefaults.DEFAULT;
        BaseStateHolder xChaCha20Key = XChaCha20KeyProto.newBuilder();
        byte[] keyBytes = ((KeyBytes)model.keySource.value).getBytes();
        // The whole key array, from offset 0 for its full length, is copied into the proto value.
        ByteString keyValue = ByteString2.copyFrom(keyBytes, 0, keyBytes.length);
        // Each direct write to the builder's message is preceded by ensureMutable, a pattern
        // repeated in every serializer below.
        xChaCha20Key.ensureMutable();
        ((XChaCha20KeyProto)xChaCha20Key.message).setKeyValue(keyValue);
        // The serialized XChaCha20 key is returned as symmetric key data with the model's encoded
        // parameters and output prefix.
        return KeyData.create("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", ((XChaCha20KeyProto)xChaCha20Key.build()).serialize(), KeyMaterialType.SYMMETRIC, KeyDefaults.encodeParams(model.params.value), model.outputPrefixType);
    }

    @Override
    public Parameters parseKeyFormat(KeyFormatProto format) throws GeneralSecurityException {
        KeyManager2 defaults = LegacyKeyDefaults.DEFAULT;
        String typeUrl = (String)format.typeUrl;
        // Only the KMS AEAD key type URL is accepted; any other logs and returns null.
        if(!typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
            LogUtils.logWarning("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: " + String.valueOf(typeUrl));
            return null;
        }

        KmsAeadKeyFormat newFormat;
        try {
            ByteString2 value = (ByteString2)format.value;
            ExtensionRegistryLite registry = ExtensionRegistryLite.DEFAULT;
            int flags = ExtensionRegistry4.FLAGS;
            // Parsing uses the empty extension registry; a malformed value is logged and returns
            // null.
            newFormat = KmsAeadKeyFormat.parseFrom(value, ExtensionRegistryLite.EMPTY);
        }
        catch(InvalidProtocolBufferException e) {
            Validators.logError("Parsing KmsAeadKeyFormat failed: ", e);
            return null;
        }

        String keyUri = newFormat.getKeyUri();
        OutputPrefix outputPrefix = (OutputPrefix)format.outputPrefix;
        ProtoOutputPrefix prefix;
        // TINK and RAW carry over directly; any other prefix throws, naming its label, rather than
        // returning null.
        if(outputPrefix == OutputPrefix.TINK) {
            prefix = ProtoOutputPrefix.TINK;
        }
        else {
            if(outputPrefix != OutputPrefix.RAW) {
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(outputPrefix.label));
            }

            prefix = ProtoOutputPrefix.RAW;
        }

        return new KmsAeadParameters(keyUri, prefix);
    }

    @Override
    public Config2 parseKeyProto(KeyProto key) throws GeneralSecurityException {
        LegacyKmsVariant variant;
        String typeUrl = (String)key.typeUrl;
        // Same checks as parseKeyFormat, but the value is parsed as a KmsAeadKeyProto and the
        // result uses a legacy variant.
        if(!typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
            LogUtils.logWarning("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: " + String.valueOf(typeUrl));
            return null;
        }

        KmsAeadKeyProto keyProto;
        try {
            ByteString4 value = (ByteString4)key.value;
            LiteRegistry registry = LiteRegistry.EMPTY;
            int flags = LiteRegistryFlags.FLAGS;
            keyProto = KmsAeadKeyProto.parseFrom(value, LiteRegistry.EMPTY);
        }
        catch(ProtoParseException e) {
            Validators.logError("Parsing KmsAeadKeyFormat failed: ", e);
            return null;
        }

        String keyUri = keyProto.getKeyUri();
        OutputPrefixType prefix = (OutputPrefixType)key.outputPrefixType;
        if(prefix == OutputPrefixType.TINK) {
            variant = LegacyKmsVariant.TINK;
        }
        else {
            if(prefix != OutputPrefixType.RAW) {
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + String.valueOf(prefix));
            }

            variant = LegacyKmsVariant.RAW;
        }

        return new LegacyKmsAeadParameters(keyUri, variant);
    }

    @Override
    public KeyFormatProto serializeParameters(Parameters p) throws GeneralSecurityException {
        // Kind picks the key type; p must be that type's parameters or the cast throws
        // ClassCastException.
        switch(this.kind) {
            // AES-EAX: the IV size goes into an inner params message set on the key, followed by
            // the key size.
            case 7: {
                KeyManager2 defaults = AesEaxDefaults.DEFAULT;
                OutputPrefix outputPrefix = AesEaxDefaults.convertVariant(((AesEaxParameters)p).variant);
                BaseStateHolder aesEaxKey = AesEaxKeyProto.newBuilder();
                BaseStateHolder aesEaxKeyFormat = ProtoMessageInstance.newBuilder();
                int ivSize = ((AesEaxParameters)p).ivSize;
                aesEaxKeyFormat.ensureMutable();
                ((ProtoMessageInstance)aesEaxKeyFormat.message).setValue(ivSize);
                ProtoMessageInstance format = (ProtoMessageInstance)aesEaxKeyFormat.build();
                aesEaxKey.ensureMutable();
                ((AesEaxKeyProto)aesEaxKey.message).setParams(format);
                int keySize = ((AesEaxParameters)p).keySize;
                aesEaxKey.ensureMutable();
                ((AesEaxKeyProto)aesEaxKey.message).setKeySize(keySize);
                return KeyFormatProto.create("type.googleapis.com/google.crypto.tink.AesEaxKey", outputPrefix, ((AesEaxKeyProto)aesEaxKey.build()).serialize());
            }
            // HMAC: tagSize and the converted hash fill the inner format message, which is then
            // set on the key along with the key size.
            case 9: {
                HashConverter converter = HmacDefaults.hashParams;
                OutputPrefix outputPrefix2 = HmacDefaults.convertVariant(((HmacParameters)p).variant);
                BaseStateHolder hmacKey = HmacKeyProto.newBuilder();
                BaseStateHolder hmacKeyFormat = HmacKeyFormatProto.newBuilder();
                int tagSize = ((HmacParameters)p).tagSize;
                hmacKeyFormat.ensureMutable();
                ((HmacKeyFormatProto)hmacKeyFormat.message).setKeySize(tagSize);
                // The hash value goes through HmacDefaults.hashParams to reach its proto form.
                HmacParamsProto params = (HmacParamsProto)HmacDefaults.hashParams.convert(((HmacParameters)p).hash);
                hmacKeyFormat.ensureMutable();
                ((HmacKeyFormatProto)hmacKeyFormat.message).setParams(params);
                HmacKeyFormatProto keyFormat = (HmacKeyFormatProto)hmacKeyFormat.build();
                hmacKey.ensureMutable();
                ((HmacKeyProto)hmacKey.message).setParams(keyFormat);
                int keySize = ((HmacParameters)p).keySize;
                hmacKey.ensureMutable();
                ((HmacKeyProto)hmacKey.message).setKeySize(keySize);
                return KeyFormatProto.create("type.googleapis.com/google.crypto.tink.HmacKey", outputPrefix2, ((HmacKeyProto)hmacKey.build()).serialize());
            }
            // ECDSA: only the public key derived from the parameters is set on the private key
            // message.
            case 10: {
                KeyManager2 defaults = EcdsaDefaults.DEFAULT;
                OutputPrefix prefix = EcdsaDefaults.convertVariant(((EcdsaParameters)p).variant);
                BaseStateHolder ecdsaPrivateKey = EcdsaPrivateKeyProto.newBuilder();
                EcdsaPublicKeyProto ecdsaPublicKey = EcdsaDefaults.toPublicKey(((EcdsaParameters)p));
                ecdsaPrivateKey.ensureMutable();
                ((EcdsaPrivateKeyProto)ecdsaPrivateKey.message).setPublicKey(ecdsaPublicKey);
                return KeyFormatProto.create("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey", prefix, ((EcdsaPrivateKeyProto)ecdsaPrivateKey.build()).serialize());
            }
            // Every other kind serializes RSA-SSA-PSS: params, version, then the modulus bytes
            // copied whole.
            default: {
                KeyManager2 defaults = RsaSsaPssDefaults.DEFAULT;
                OutputPrefix outputPrefix = RsaSsaPssDefaults.convertVariant(((RsaSsaPssParameters)p).prefix);
                BaseStateHolder rsaSsaPssPrivateKey = RsaSsaPssPrivateKeyProto.newBuilder();
                RsaSsaPssParamsProto rsaSsaPssParams = RsaSsaPssDefaults.toParams(((RsaSsaPssParameters)p));
                rsaSsaPssPrivateKey.ensureMutable();
                ((RsaSsaPssPrivateKeyProto)rsaSsaPssPrivateKey.message).setParams(rsaSsaPssParams);
                int version = ((RsaSsaPssParameters)p).version;
                rsaSsaPssPrivateKey.ensureMutable();
                ((RsaSsaPssPrivateKeyProto)rsaSsaPssPrivateKey.message).setVersion(version);
                byte[] modulusBytes = BigIntegerUtils.toUnsignedBytes(((RsaSsaPssParameters)p).modulus);
                ByteString empty = ByteString2.EMPTY;
                ByteString modulus = ByteString2.copyFrom(modulusBytes,0,modulusBytes.length);
                rsaSsaPssPrivateKey.ensureMutable();
                ((RsaSsaPssPrivateKeyProto)rsaSsaPssPrivateKey.message).setModulus(modulus);
                return KeyFormatProto.create("type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey", outputPrefix, ((RsaSsaPssPrivateKeyProto)rsaSsaPssPrivateKey.build()).serialize());
            }
        }

    }

    @Override
    public KeyProto serializeKeyFormat(Config2 configKey) throws GeneralSecurityException {
        // AES-SIV serialization is delegated; the argument must be an AesSivKeyManager.
        return AesSivKeyFactory.createKey((AesSivKeyManager)configKey);
    }

    @Override
    public Object getFlagValue() {
        // Kind 1 returns a Long flag looked up by name with 7200000L passed in; kind 3 and every
        // other kind return Booleans from two different holders.
        switch(this.kind) {
            case 1: {
                List flags = MeasurementFlags.FLAGS;
                RedactionFlags.INSTANCE.get();
                return (Long)FlagRegistry.BASE.getLong("measurement.redaction.app_instance_id.ttl", 7200000L, 67).get();
            }
            case 3: {
                List flags = MeasurementFlags.FLAGS;
                BooleanFlag flag = (BooleanFlag)BooleanFlagHolder.INSTANCE.supplier.instance;
                return (Boolean)BooleanFlag.value.get();
            }
        }

        List flags = MeasurementFlags.FLAGS;
        ExBooleanFlag flag = (ExBooleanFlag)ExBooleanFlagHolder.INSTANCE.supplier.instance;
        return (Boolean)ExBooleanFlag.value.get();
    }

    @Override
    public void onResult(Object result) {
        // Kind 2 stops the result, kinds 16 to 18 ignore it, and any other kind expects a
        // PlayerMessage.
        switch(this.kind) {
            case 2: {
                ((Stoppable)result).stop();
                return;
            }
            case 16: {
                return;
            }
            case 17: {
                return;
            }
            case 18: {
                return;
            }
        }

        PlayerMessage message = (PlayerMessage)result;
        PlayerState state = message.state;
        // Only the current message flushes the renderer's notifier
        if(message == state.current) {
            ValueHolder holder = state.holder;
            // The notifier is flushed only when a holder is present and the state is prepared; a
            // null notifier is skipped.
            if(holder != null && state.prepared) {
                StateNotifier notifier = ((Renderer)holder.value).stateNotifier;
                if(notifier != null) {
                    notifier.flush();
                }
            }
        }
    }
}
