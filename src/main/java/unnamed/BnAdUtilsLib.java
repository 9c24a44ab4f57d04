package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.model.Group;
import com.example.hmo.bns.rooms.model.GroupChatTyper;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.example.hmo.bns.rooms.model.GroupStatus;
import com.example.hmo.bns.rooms.model.GroupUserRequest;
import com.example.hmo.bns.rooms.model.InviteRequest;
import com.example.hmo.bns.rooms.model.MessageType;
import com.example.hmo.bns.rooms.model.RoomInviteStatus;
import com.example.hmo.bns.rooms.model.RoomJoinRequestStatus;
import com.example.hmo.bns.rooms.model.RoomJoinResponse;
import com.example.hmo.bns.rooms.presentation.groups.RoomManage;
import com.example.hmo.bns.rooms.presentation.groups.RoomManageGroup;
import com.example.hmo.bns.rooms.presentation.groups.RoomManageRequest;
import com.example.hmo.bns.rooms.presentation.groups.RoomManageType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Library members (Tink keyset parsing, ads SDK CSI config and component factory, AAC/ADTS header
 * parsing, CardView padding, Guava FutureCallback) that R8 folded into BnAdUtils; no app code
 * reaches them. Kept out of the build.
 */
public abstract class BnAdUtilsLib implements com.google.common.util.concurrent.FutureCallback<CallbackResult> {
  public static final BufferPool csiConfig =
      new BufferPool("gads:sdk_csi_server", "https://csi.gstatic.com/csi", 4, 16);

  // Parses a serialized keyset and rejects it if any key carries secret or private key material.
  public static KeysetHolder parseKeyset(String serialized) {
    try {
      try {
        byte[] keysetBytes = new KeysetStreamReader(
            new ByteArrayInputStream(serialized.getBytes(KeysetStreamReader.CHARSET)))
            .read().toByteArray();
        try {
          ProtoRegistry registry = ProtoRegistry.INSTANCE;
          int runtimeMode = ProtoRuntime.MODE;
          KeysetProto keyset = KeysetProto.parseFrom(keysetBytes, ProtoRegistry.EMPTY);
          for (KeysetKeyProto key : (List<KeysetKeyProto>) keyset.getKeyList()) {
            // Types 2, 3 and 4 are rejected; by the labels below those are UNKNOWN_KEYMATERIAL,
            // SYMMETRIC and ASYMMETRIC_PRIVATE, so only ASYMMETRIC_PUBLIC (5) and REMOTE (6) keys
            // pass.
            if (key.getKeyData().getKeyMaterialType() == 2
                || key.getKeyData().getKeyMaterialType() == 3
                || key.getKeyData().getKeyMaterialType() == 4) {
              int materialType = key.getKeyData().getKeyMaterialType();
              throw new GeneralSecurityException("keyset contains key material of type "
                  + (materialType != 2
                      ? materialType != 3
                          ? materialType != 4
                              ? materialType != 5
                                  ? materialType != 6 ? "UNRECOGNIZED" : "REMOTE"
                                  : "ASYMMETRIC_PUBLIC"
                              : "ASYMMETRIC_PRIVATE"
                          : "SYMMETRIC"
                      : "UNKNOWN_KEYMATERIAL")
                  + " for type url " + key.getKeyData().getTypeUrl());
            }
          }
          return KeysetHolder.of(keyset);
        } catch (InvalidProtoException e) {
          throw new GeneralSecurityException("invalid keyset");
        }
      } catch (IOException e) {
        // A failure to read the serialized text returns null, while a malformed keyset or a
        // forbidden key makes the method throw, so callers must handle both outcomes.
        SdkLog.error("Parse keyset failed");
        return null;
      }
    } catch (GeneralSecurityException e) {
      // sneakyThrow never returns; writing throw lets this path end without a return value, and
      // the GeneralSecurityException reaches callers undeclared.
      throw sneakyThrow(e);
    }
  }

  public static AdComponent newInstanceOf(Class<?> cls) {
    // Ensure empty constructor is accessible.
    Constructor<?> constructor;
    try {
      // getDeclaredConstructor also finds non-public constructors, hence the public check below. A
      // missing no-arg constructor returns null, while a non-public one throws.
      constructor = cls.getDeclaredConstructor();
    } catch (NoSuchMethodException e) {
      NullCheckHelper.log("Cannot create an instance of ", cls, e);
      return null;
    }
    if (!Modifier.isPublic(constructor.getModifiers())) {
      throw new RuntimeException("Cannot create an instance of " + cls);
    }
    // Construct the new object using the no-arg constructor.
    try {
      return (AdComponent) constructor.newInstance();
    } catch (InstantiationException e) {
      NullCheckHelper.log("Cannot create an instance of ", cls, e);
    } catch (IllegalAccessException e) {
      NullCheckHelper.log("Cannot create an instance of ", cls, e);
    } catch (InvocationTargetException e) {
      // The InvocationTargetException itself is rethrown unchecked, not the exception the
      // constructor raised.
      throw sneakyThrow(e);
    }
    return null;
  }

  /**
   * Bytes 2-3 are the 0xFFFF escape that parseAudioHeader reads as "24-bit size follows", so
   * frameLength goes big-endian into bytes 4-6. E.g. 1000 becomes 0x00, 0x03, 0xE8; bits above 24
   * are dropped.
   */
  public static void writeAdtsHeader(int frameLength, ByteSink sink) {
    sink.reserve(7);
    byte[] data = sink.buffer;
    data[0] = (byte) 0xAC;
    data[1] = (byte) 0x40;
    data[2] = (byte) 0xFF;
    data[3] = (byte) 0xFF;
    data[4] = (byte) ((frameLength >> 16) & 0xFF);
    data[5] = (byte) ((frameLength >> 8) & 0xFF);
    data[6] = (byte) (frameLength & 0xFF);
  }

  // Maps a single-bit type flag (1, 2, 4, ... 512) to its bit index.
  public static int typeToIndex(int type) {
    switch (type) {
      case 1: return 0;
      case 2: return 1;
      case 4: return 2;
      case 8: return 3;
      case 16: return 4;
      case 32: return 5;
      case 64: return 6;
      case 128: return 7;
      case 256: return 8;
      case 512: return 9;
      // Any other value, including 0 or a combined flag like 3, is logged and maps to 0, the same
      // index as type 1.
      default:
        Logger2.warn(NameFormatter.describe(type, "type needs to be >= FIRST and <= LAST, type="));
        return 0;
    }
  }

  public static AudioHeader parseAudioHeader(BitReader bitReader) {
    // Every read advances the reader, so these fields must stay in stream order even where a value
    // is discarded.
    int syncWord = bitReader.readBits(16);
    int frameSize = bitReader.readBits(16);
    int headerSize;
    // 0xFFFF in the 16-bit size field escapes to a 24-bit size, which also grows the header from 4
    // to 7 bytes. E.g. size 1000 gives 1004 in short form and 1007 in extended form, or 1009 with
    // the 0xAC41 sync word.
    if (frameSize == 0xFFFF) {
      frameSize = bitReader.readBits(24);
      headerSize = 7;
    } else {
      headerSize = 4;
    }
    int bufferLn = frameSize + headerSize;
    if (syncWord == 0xAC41) {
      // The CRC-protected sync word carries two extra trailing bytes.
      bufferLn += 2;
    }
    if (bitReader.readBits(2) == 3) {
      do {
        bitReader.readBits(2);
      } while (bitReader.readBit());
    }
    int raw = bitReader.readBits(10);
    if (bitReader.readBit() && bitReader.readBits(3) > 0) {
      bitReader.skipBits(2);
    }
    int rate = bitReader.readBit() ? 48000 : 44100;
    int index = bitReader.readBits(4);
    int samples;
    // At 44100 only index 13 is accepted; any other index, and 14 or 15 at 48000, yields 0
    // samples. These bounds keep the lookup inside the 14-entry sizeTable.
    if (rate == 44100 && index == 13) {
      samples = BnAdUtils.sizeTable[index];
    } else if (rate == 48000 && index < 14) {
      samples = BnAdUtils.sizeTable[index];
      // Some frame rates alternate sample counts over a five-frame sequence.
      switch (raw % 5) {
        case 1:
        case 3:
          if (index == 3 || index == 8) {
            samples++;
          }
          break;
        case 2:
          if (index == 8 || index == 11) {
            samples++;
          }
          break;
        case 4:
          if (index == 3 || index == 8 || index == 11) {
            samples++;
          }
          break;
        default:
          break;
      }
    } else {
      samples = 0;
    }

    return new AudioHeader(rate, bufferLn, samples, false);
  }

  public static void parsePceInfo(BitReader bitReader, AudioInfo audioSpecificConfig)
      throws ParserException {
    int objectType = bitReader.readBits(5);
    bitReader.skipBits(2);
    if (bitReader.readBit()) {
      bitReader.skipBits(5);
    }
    if (objectType >= 7 && objectType <= 10) {
      bitReader.skipFlag();
    }
    if (bitReader.readBit()) {
      int channelConfig = bitReader.readBits(3);
      // The profile is taken only while still -1, so the first element with channel config 0 or 1
      // wins.
      if (audioSpecificConfig.profile == -1 && objectType >= 0
          && objectType <= 15 && (channelConfig == 0 || channelConfig == 1)) {
        audioSpecificConfig.profile = objectType;
      }
      if (bitReader.readBit()) {
        skipLanguageTag(bitReader);
      }
    }
  }

  public static void parseCceInfo(BitReader bitReader, AudioInfo audioSpecificConfig)
      throws ParserException {
    bitReader.skipBits(2);
    boolean isMono = bitReader.readBit();
    int channelConfig = bitReader.readBits(8);
    for (int i = 0; i < channelConfig; i++) {
      bitReader.skipBits(2);
      if (bitReader.readBit()) {
        bitReader.skipBits(5);
      }
      if (isMono) {
        // Entries with the mono flag skip a fixed 24 bits and none of the later fields.
        bitReader.skipBits(24);
        continue;
      }
      if (bitReader.readBit()) {
        if (!bitReader.readBit()) {
          bitReader.skipBits(4);
        }
        // Each entry with this flag overwrites channels, so the last one wins; the value ranges
        // from 1 to 64.
        audioSpecificConfig.channels = 1 + bitReader.readBits(6);
      }
      bitReader.skipBits(4);
    }
    if (bitReader.readBit()) {
      bitReader.skipBits(3);
      if (bitReader.readBit()) {
        skipLanguageTag(bitReader);
      }
    }
  }

  public static void skipLanguageTag(BitReader bitReader) throws ParserException {
    int numBytes = bitReader.readBits(6);
    // The 6-bit count can be 0 to 63, but only 2 to 42 is accepted; e.g. 3 skips 24 bits.
    if (numBytes < 2 || numBytes > 42) {
      throw ParserException.create(
          String.format("Invalid language tag bytes number: %d. Must be between 2 and 42.", numBytes));
    }
    bitReader.skipBits(numBytes * 8);
  }

  public static void updateCardPadding(CardHolder cardHolder, float padding) {
    CardBackground background = (CardBackground) cardHolder.background;
    CardView cardView = (CardView) cardHolder.cardView;
    boolean useCompatPadding = cardView.getUseCompatPadding();
    boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
    // The background is changed and redrawn only when padding or either inset flag actually
    // differs.
    if (padding != background.padding
        || background.insetForPadding != useCompatPadding
        || background.insetForRadius != preventCornerOverlap) {
      background.padding = padding;
      background.insetForPadding = useCompatPadding;
      background.insetForRadius = preventCornerOverlap;
      background.updateBounds(null);
      background.invalidateSelf();
    }

    if (!cardView.getUseCompatPadding()) {
      cardHolder.setContentPadding(0, 0, 0, 0);
      return;
    }

    CardBackground current = (CardBackground) cardHolder.background;
    float currentPadding = current.padding;
    float radius = current.radius;

    // Rounding up keeps fractional insets whole, e.g. 2.3 becomes 3.
    int hPadding = (int) Math.ceil(CardMath.calculateHorizontalPadding(currentPadding, radius, cardView.getPreventCornerOverlap()));
    int vPadding = (int) Math.ceil(CardMath.calculateVerticalPadding(currentPadding, radius, cardView.getPreventCornerOverlap()));
    cardHolder.setContentPadding(hPadding, vPadding, hPadding, vPadding);
  }

  public abstract void onFailure(Throwable error);

  public abstract void onSuccess(CallbackResult result);
}
