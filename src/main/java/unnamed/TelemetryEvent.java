/*
 * A ProtoMessage holding one telemetry record. A static default instance is registered at class
 * load, and newMessageInstance gives the message runtime a schema, a new instance or a builder on
 * request. The setters write private fields directly. Most string setters reject null, the
 * enum-like setters shift or map their argument to a stored number and throw on some values, and
 * addAllEntries copies the repeated list before appending when that list is not mutable.
 */
package unnamed;

import android.os.Build;

import java.util.AbstractCollection;
import java.util.Objects;

// Instance field names are resolved by the message schema and keep their original form.
public final class TelemetryEvent extends ProtoMessage {
    /**
     * Shared prototype, registered in the static block and used as the template for builders and
     * the schema.
     */
    private static final TelemetryEvent DEFAULT_INSTANCE = new TelemetryEvent();
    private int zzC;
    private int zzE;
    private int zzF;
    private int zzG;
    private int zzJ;
    private int zzK;
    private int zzL;
    private int zzM;
    private long zzN;
    private boolean zzO;
    private boolean zzP;
    private boolean zzQ;
    private int zzR;
    private int zzY;
    private boolean zzZ;
    /**
     * Presence bit flags; setSessionMetadata sets bit 0x100 here.
     */
    private int zza;
    private SessionMetadata zzaA;
    private ProtoRecord zzaC;
    private DeviceState zzaD;
    private BatteryInfo zzaE;
    private ConfigMessage zzaF;
    private ProtoSettings zzaG;
    private int zzaH;
    private int zzaI;
    private boolean zzaJ;
    private ClientInfo zzaM;
    private NetworkInfo zzaN;
    private OsInfo zzaO;
    private NetworkState zzaP;
    private int zzaQ;
    private int zzaR;
    private int zzaa;
    private int zzac;
    private long zzam;
    private int zzao;
    private int zzap;
    private int zzaq;
    private StorageState zzar;
    private int zzas;
    private MemoryInfo zzat;
    private BatteryState zzau;
    private SessionState zzav;
    private MessageData zzaw;
    private ProtoConfig zzax;
    private AudioState zzay;
    private RuntimeState zzaz;
    private int zzb;
    private int zzc;
    private long zze;
    private long zzf;
    private long zzg;
    private boolean zzi;
    private long zzj;
    private long zzk;
    private long zzl;
    private long zzm;
    private long zzn;
    private long zzo;
    private int zzp;
    private String zzd = "";
    /**
     * Repeated fields start as the shared EMPTY lists, which addAllEntries swaps for a mutable
     * copy before its first append.
     */
    private ProtoList zzh = ProtoLists.EMPTY;
    private String zzu = "";
    private String zzv = "";
    private String zzw = "";
    private String zzx = "";
    private String zzy = "";
    private String zzz = "";
    private String zzA = "";
    private String zzB = "";
    private String zzD = "";
    private String zzH = "";
    private ProtoObjectList zzI = ProtoObjectLists.EMPTY;
    private String zzS = "";
    private String zzT = "";
    private String zzU = "";
    private String zzV = "";
    private String zzW = "";
    private String zzX = "";
    private String zzab = "";
    private String zzad = "";
    private String zzae = "";
    private String zzaf = "";
    private String zzag = "";
    private String zzah = "";
    private String zzai = "";
    private String zzaj = "";
    private String zzak = "";
    private String zzal = "";
    private String zzan = "";
    private String zzaB = "";
    private String zzaK = "";
    private String zzaL = "";

    static {
        ProtoMessage.registerDefaultInstance(TelemetryEvent.class, DEFAULT_INSTANCE);
    }

    /**
     * Despite its name, this returns a new builder created from the default instance, not the
     * instance itself.
     */
    public static TelemetryEventBuilder getDefaultInstance() {
        return (TelemetryEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Value 1 goes to EnumUtils.unknownValue followed by throw null, which raises
     * NullPointerException if that call returns. Any other value is stored minus two, so 3 becomes
     * 1 and 2 becomes 0.
     */
    public final void setEventKind(int value) {
        if (value == 1) {
            EnumUtils.unknownValue();
            throw null;
        }
        zzR = value - 2;
    }

    public final void setEnabled(boolean value) {
        this.zzi = value;
    }

    public final void setStartMillis(long value) {
        this.zzj = value;
    }

    public final void setEndMillis(long value) {
        this.zzk = value;
    }

    public final void setAppVersion(String value) {
        // Null is refused before storing, so the empty-string default is never replaced by null.
        Objects.requireNonNull(value);
        this.zzu = value;
    }

    public final void setLocale(String value) {
        Objects.requireNonNull(value);
        this.zzz = value;
    }

    public final void setOsVersion(String value) {
        String release = Build.VERSION.RELEASE;
        Objects.requireNonNull(release);
        zzB = release;
    }

    public final void setSdkVersion(int value) {
        this.zzC = value;
    }

    public final void addAllEntries(AbstractCollection collection) {
        ProtoObjectList entries = this.zzI;
        // A frozen or shared list is replaced by a mutable copy first, so appending never changes
        // the EMPTY constant.
        if (!((ProtoListBase) entries).isMutable) {
            this.zzI = ProtoMessage.mutableCopy(entries);
        }
        ProtoCollections.addAll(collection, this.zzI);
    }

    public final void setConnectionState(int value) {
        this.zzL = value;
    }

    public final void setTimestamp(long value) {
        this.zzN = value;
    }

    public final void setScreenName(String value) {
        Objects.requireNonNull(value);
        this.zzS = value;
    }

    public final void setScreenTitle(String value) {
        Objects.requireNonNull(value);
        this.zzT = value;
    }

    public final void setCategory(String value) {
        Objects.requireNonNull(value);
        this.zzag = value;
    }

    public final void setAction(String value) {
        // Unlike most string setters here, this one stores its argument without a null check.
        this.zzah = value;
    }

    public final void setLabel(String value) {
        Objects.requireNonNull(value);
        this.zzai = value;
    }

    public final void setActionName(String value) {
        Objects.requireNonNull(value);
        this.zzaj = value;
    }

    public final void setSessionName(String value) {
        // Stored without a null check, like setAction.
        this.zzak = value;
    }

    public final void setKeyword(String value) {
        Objects.requireNonNull(value);
        this.zzal = value;
    }

    /**
     * 11 is rejected before the switch. 1 maps to 0, and 3 through 10 map to 1 through 8 (value
     * minus two, so 5 becomes 3). 2 leaves the starting value of -1, and any other value throws
     * NullPointerException.
     */
    public final void setEventType(int value) {
        if (value == 11) {
            EnumUtils.unknownValue();
            throw null;
        }
        int type = -1;
        switch (value) {
            case 1:
                type = 0;
                break;
            case 2:
            case 11:
                break;
            case 3:
                type = 1;
                break;
            case 4:
                type = 2;
                break;
            case 5:
                type = 3;
                break;
            case 6:
                type = 4;
                break;
            case 7:
                type = 5;
                break;
            case 8:
                type = 6;
                break;
            case 9:
                type = 7;
                break;
            case 10:
                type = 8;
                break;
            default:
                throw null;
        }
        zzas = type;
    }

    public final void setSessionMetadata(SessionMetadata sessionMetadata) {
        Objects.requireNonNull(sessionMetadata);
        this.zzaA = sessionMetadata;
        // Marks the session metadata as present in the zza flags.
        zza |= 0x100;
    }

    public final void setBuildType(String buildType) {
        Objects.requireNonNull(buildType);
        this.zzaB = buildType;
    }

    public final void setSampleRate(int value) {
        // Stored minus two like the other enum setters, but no value is rejected.
        zzb = value - 2;
    }

    public final void clearSampleRate() {
        zzp = 1;
    }

    @Override
    public final Object newMessageInstance(int op, ProtoMessage message) {
        // Dispatches on the ordinal of op: 2 returns schema info built from the array below, 3 a
        // new empty instance, 4 a builder over the default instance, and any other ordinal null.
        int method = ProtoMethods.ordinalOf(op);
        if (method != 2) {
            if (method != 3) {
                if (method != 4) {
                    return null;
                }
                return new TelemetryEventBuilder(TelemetryEvent.DEFAULT_INSTANCE);
            }
            return new TelemetryEvent();
        }
        // Built anew on each schema request and passed, together with the default instance, to
        // RawMessageInfo2.
        Object[] os = {"", "", "", "", "", "", "zzz", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""};
        TelemetryEvent defaultInstance = TelemetryEvent.DEFAULT_INSTANCE;
        return new RawMessageInfo2(defaultInstance,
                "",
                os);
    }

    public final void setPlatform(int platform) {
        // Same rule as setEventKind: 1 throws, and any other value is stored minus two.
        if (platform == 1) {
            EnumUtils.unknownValue();
            throw null;
        }
        zzJ = platform - 2;
    }
}
