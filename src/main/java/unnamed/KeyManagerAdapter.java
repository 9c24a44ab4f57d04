package unnamed;

import android.os.Build;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;
import java.util.Objects;

import javax.crypto.NoSuchPaddingException;

/**
 * Implements many key-handling, flag and callback interfaces in one class, and kind picks the
 * branch wherever a method has more than one. Methods without a switch behave the same for every
 * kind. The key methods convert between key or parameter objects and their serialized protocol
 * form, checking the type URL, a version of 0 and the output prefix, or they build primitives and
 * signers from keys. The get method reads configuration flags or a platform property, and the
 * remaining callbacks only log or return fixed values. The static instances cover kinds 0, 1, 4,
 * 5, 8, 9, 10, 11 and 20.
 */
public final class KeyManagerAdapter implements JcaEngineSource, FlagSupplier, KeyDecoder, KeyEncoder, ParamsDecoder, ParamsEncoder, PrimitiveFactory2, PrimitiveFactory3, TemplateFactory, SignerFactory, PrimitiveBuilder, CacheCallback, ResultCallback9, ValueProvider {
   public static final KeyManagerAdapter VARIANT_0 = new KeyManagerAdapter(0);
   public static final KeyManagerAdapter VARIANT_1 = new KeyManagerAdapter(1);
   public static final KeyManagerAdapter VARIANT_4 = new KeyManagerAdapter(4);
   public static final KeyManagerAdapter VARIANT_5 = new KeyManagerAdapter(5);
   public static final KeyManagerAdapter VARIANT_8 = new KeyManagerAdapter(8);
   public static final KeyManagerAdapter VARIANT_9 = new KeyManagerAdapter(9);
   public static final KeyManagerAdapter VARIANT_10 = new KeyManagerAdapter(10);
   public static final KeyManagerAdapter VARIANT_11 = new KeyManagerAdapter(11);
   public static final KeyManagerAdapter VARIANT_20 = new KeyManagerAdapter(20);
   /**
    * Selects the branch in parseKey, constructPrimitive, getPrimitive, parseParameters, get and
    * onResult.
    */
   public final int kind;

   public KeyManagerAdapter(int kind) {
      this.kind = kind;
   }

   @Override
   public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
      // A null provider uses the platform's default provider lookup; otherwise the factory comes
      // from the given provider.
      return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
   }

   @Override
   public KeyBase parseKey(HeaderViewHolder2 serialization) throws GeneralSecurityException {
      switch (this.kind) {
         case 7:
            // When the serialized type URL is not the KMS envelope AEAD key, reports the error and
            // returns null instead of throwing.
            if (!((String)serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
               Logger2.reportError("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
               return null;
            } else {
               try {
                  ByteString4 value = (ByteString4)serialization.value;
                  ExtensionLookup registry = ExtensionLookup.EMPTY;
                  int runtimeVersion = ProtoRuntime.VERSION;
                  KmsEnvelopeKeyProto keyProto = KmsEnvelopeKeyProto.parseFrom(value, ExtensionLookup.EMPTY);
                  // Only version 0 keys are accepted; any other version throws, with the parsed
                  // key in the message.
                  if (keyProto.getVersion() != 0) {
                     throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + String.valueOf(keyProto));
                  } else {
                     KmsEnvelopeParamsProto params = keyProto.getParams();
                     PrefixType outputPrefix = (PrefixType)serialization.outputPrefix;
                     PrefixType prefix = PrefixType.TINK;
                     // Accepts only the TINK or RAW output prefixes and passes the matched one to
                     // the parameter conversion; any other prefix throws.
                     if (outputPrefix != prefix) {
                        prefix = PrefixType.RAW;
                        if (outputPrefix != prefix) {
                           throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + String.valueOf(outputPrefix));
                        }
                     }

                     // The id requirement is passed through as stored in the serialization.
                     return KmsEnvelopeKey.create(KmsEnvelopeProtoConverter.toParameters(params, prefix), (Integer)serialization.idRequirement);
                  }
               } catch (ProtoParseException e) {
                  AdLogger.reportFailure("Parsing KmsEnvelopeAeadKey failed: ", e);
                  return null;
               }
            }
         default:
            // Every kind other than 7 uses the default parser.
            return DefaultKeyParser.parse(serialization);
      }
   }

   @Override
   public Object constructPrimitive(KeyBase key) throws GeneralSecurityException {
      switch (this.kind) {
         case 15:
            // Kind 15 builds from an alternate key type; all other kinds expect a DefaultKey and
            // throw ClassCastException otherwise.
            return AlternatePrimitiveFactory.create((AlternateKey)key);
         default:
            return DefaultPrimitiveFactory.create((DefaultKey)key);
      }
   }

   @Override
   public ProtoKeyData getPrimitive(SerializableKey key) throws GeneralSecurityException {
      switch (this.kind) {
         case 9:
            // Kind 9 returns the serialization held by the legacy key unchanged.
            ProtoKeyData serialization = ((LegacyProtoKey)key).serialization;
            Object value = serialization.value;
            return serialization;
         default:
            // Serializes an Ed25519 private key. The protocol message holds the public key and the
            // raw private bytes, and it is wrapped with the private key type URL, the asymmetric
            // private material kind, a prefix derived from the public key's variant, and the
            // public key's id requirement.
            Ed25519Private privateKey = (Ed25519Private)key;
            KeyManager2 keyManager = Ed25519Serializer.KEY_MANAGER;
            MessageBuilder builder = Ed25519PrivateKeyProto.newBuilder();
            Ed25519PublicKeyProto publicKeyProto = Ed25519Serializer.toPublicKeyProto(privateKey.publicKey);
            // copyOnWrite is called before each setter on the builder's instance, as the builder
            // requires before any change.
            builder.copyOnWrite();
            ((Ed25519PrivateKeyProto)builder.instance).setPublicKey(publicKeyProto);
            byte[] keyBytes = ((Session)privateKey.privateKeyBytes.bytes).toByteArray();
            ByteString5 keyValue = ByteStringFactory.copyFrom(keyBytes, 0, keyBytes.length);
            builder.copyOnWrite();
            ((Ed25519PrivateKeyProto)builder.instance).setKeyValue(keyValue);
            ByteString5 serialized = ((Ed25519PrivateKeyProto)builder.build()).toByteString();
            MaterialKind materialKind = MaterialKind.ASYMMETRIC_PRIVATE;
            Ed25519Public publicKey = privateKey.publicKey;
            return ProtoKeyData.create("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey", serialized, materialKind, Ed25519Serializer.toPrefixType(publicKey.parameters.variant), publicKey.idRequirement);
      }
   }

   @Override
   public void onFailure(Throwable error) {
      AdLogger2.debug("Notification of cache hit failed.");
   }

   @Override
   public KeyInfoBase parseParameters(ProtoParamsData serialization) throws GeneralSecurityException {
      switch (this.kind) {
         case 14:
            // Kind 14 uses the alternate parser; every other kind parses HMAC parameters.
            return AlternateParametersParser.parse(serialization);
         default:
            String typeUrl = (String)serialization.typeUrl;
            // A wrong type URL is reported together with the URL, and the method returns null.
            if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
               Logger2.reportError("Wrong type URL in call to HmacProtoSerialization.parseParameters: " + typeUrl);
               return null;
            } else {
               HmacParamsProto paramsProto;
               try {
                  ByteString4 value = (ByteString4)serialization.value;
                  ExtensionLookup registry = ExtensionLookup.EMPTY;
                  int runtimeVersion = ProtoRuntime.VERSION;
                  paramsProto = HmacParamsProto.parseFrom(value, ExtensionLookup.EMPTY);
               } catch (ProtoParseException e) {
                  AdLogger.reportFailure("Parsing HmacParameters failed: ", e);
                  return null;
               }

               // Versions other than 0 throw, with the version appended to the message.
               if (paramsProto.getVersion() != 0) {
                  throw new GeneralSecurityException(NameFormatter.append(paramsProto.getVersion(), "Parsing HmacParameters failed: unknown Version "));
               } else {
                  // Builds the HMAC parameters from the key size, the tag size, the hash type
                  // mapped from its protocol enum, and the variant taken from the output prefix.
                  ParamsBuilder builder = new ParamsBuilder(19);
                  builder.setKeySize(paramsProto.getKeySize());
                  builder.setTagSize(paramsProto.getParams().getTagSize());
                  builder.hashType = (HashKind)HmacProtoMapping.HASH_TYPES.fromProto(paramsProto.getParams().getHash());
                  builder.variant = HmacProtoMapping.toVariant((PrefixType)serialization.outputPrefix);
                  return builder.build();
               }
            }
      }
   }

   @Override
   public KeyTemplateData createPrimitive(ParamsBase parameters) throws GeneralSecurityException {
      // Builds an AES-GCM key template that holds only the key size, with the output prefix taken
      // from the parameters' variant; other parameter types throw ClassCastException.
      AesGcmParams aesGcmParams = (AesGcmParams)parameters;
      KeyManager2 keyManager = AesGcmSerializer.KEY_MANAGER;
      LoadStatus prefix = AesGcmSerializer.toPrefixType(aesGcmParams.variant);
      MessageBuilder builder = AesGcmKeyFormatProto.newBuilder();
      int keySize = aesGcmParams.keySize;
      builder.copyOnWrite();
      ((AesGcmKeyFormatProto)builder.instance).setKeySize(keySize);
      return KeyTemplateData.create("type.googleapis.com/google.crypto.tink.AesGcmKey", prefix, ((AesGcmKeyFormatProto)builder.build()).toByteString());
   }

   @Override
   public ProtoParamsData serializeParameters(KeyInfoBase parameters) throws GeneralSecurityException {
      KmsEnvelopeParams envelopeParams = (KmsEnvelopeParams)parameters;
      KmsVariant variant = envelopeParams.variant;
      PrefixType prefix;
      // TINK maps to the TINK prefix and NO_PREFIX maps to RAW; any other variant throws.
      if (KmsVariant.TINK == variant) {
         prefix = PrefixType.TINK;
      } else {
         if (KmsVariant.NO_PREFIX != variant) {
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
         }

         prefix = PrefixType.RAW;
      }

      return ProtoParamsData.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", prefix, KmsEnvelopeProtoConverter.toProto(envelopeParams).toByteString());
   }

   @Override
   public Object get() {
      switch (this.kind) {
         case 0: {
            List flags = MeasurementFlags.ALL;
            FlagRegistry.LOADER.get();
            // Reads the flag with a default of 200 and narrows the long to an int.
            return (int)((Long)FlagFactory.INSTANCE.createLong("measurement.audience.filter_result_max_count", 200L, 22).get()).longValue();
         }
         case 4: {
            List flags = MeasurementFlags.ALL;
            // Reads a boolean flag through the holder's supplier.
            FlagValue holder = (FlagValue)FlagHolder.INSTANCE.supplier.value;
            return (Boolean)FlagValue.FLAG.get();
         }
         case 5: {
            List flags = MeasurementFlags.ALL;
            FlagRegistry.LOADER.get();
            // Same pattern as kind 0, with a default of 100000 events per day.
            return (int)((Long)FlagFactory.INSTANCE.createLong("measurement.upload.max_events_per_day", 100000L, 76).get()).longValue();
         }
         default: {
            int level = AudioOffloadSupport.LEVEL;
            // True only on SDK versions above 37 where the system property is exactly "false"; a
            // missing property or an older SDK gives false.
            boolean implicitAacOffloadDisabled = Build.VERSION.SDK_INT > 37
               && Objects.equals(PlatformUtils.getSystemProperty("persist.audio.compressed_offload_implicit_aac"), "false");
            return new Boolean(implicitAacOffloadDisabled);
         }
      }
   }

   @Override
   public Object provide() {
      TaskExecutor executor = AdExecutors.BACKGROUND;
      // Fails if the background executor is null; otherwise it is wrapped in a new holder on each
      // call.
      Checks.notNull(executor);
      return new ExecutorHolder3(executor);
   }

   @Override
   public void onSuccess(Object result) {
      Void ignored = (Void)result;
      AdLogger2.debug("Notification of cache hit successful.");
   }

   @Override
   public Object constructSigner(SerializableKey key) throws NoSuchAlgorithmException, NoSuchPaddingException {
      Ed25519Private privateKey = (Ed25519Private)key;
      // When the check passes, the signer is created directly; when it fails, Ed25519 is refused
      // and null is returned after reporting.
      if (LocaleUtils.isFipsCompatible(1)) {
         try {
            return Ed25519SignerImpl.create(privateKey);
         } catch (GeneralSecurityException e) {
            SecretBytes secret = privateKey.privateKeyBytes;
            Ed25519Public publicKey = privateKey.publicKey;
            byte[] keyBytes = ((Session)secret.bytes).toByteArray();
            publicKey.publicKeyBytes.toByteArray();
            Ed25519SignerImpl signer = new Ed25519SignerImpl();
            if (LocaleUtils.isFipsCompatible(1)) {
               // On a creation error, the raw private key must be 32 bytes and its expanded form
               // must pass the point check before a signer is returned.
               if (keyBytes.length != 32) {
                  Logger2.reportError("Given private key's length is not 32");
                  return null;
               }

               Ed25519Math.checkPoint(Ed25519Math.expandKey(keyBytes));
               return signer;
            }

            AdLogger.reportUnsupported("Can not use Ed25519 in FIPS-mode.");
            return null;
         }
      } else {
         AdLogger.reportUnsupported("Can not use Ed25519 in FIPS-mode.");
         return null;
      }
   }

   @Override
   public void onResult(Object result) {
      // Both branches only cast the result and return; a result of any other type throws
      // ClassCastException.
      switch (this.kind) {
         case 17: {
            PlayerListener listener = (PlayerListener)result;
            return;
         }
         default: {
            PlayerListener listener = (PlayerListener)result;
            return;
         }
      }
   }

   @Override
   public PendingValue getPendingValue() {
      // Always returns null.
      return null;
   }
}
