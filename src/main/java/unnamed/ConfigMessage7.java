/*
 * Holds one configuration message in generated-protobuf style: scalar and string fields, nested
 * messages and repeated lists, with presence tracked by bits in zzb. Nested-message getters fall
 * back to the type's default instance. List fields start as shared empty lists and are swapped for
 * mutable copies on the first add. dynamicMethod answers runtime requests for schema info, a new
 * instance, a builder, the default and the parser, and the static block registers the default
 * instance with ProtoMessageBase.
 */
package unnamed;

import java.util.List;

// Field names are resolved reflectively by the message schema, so they keep their short form.
public final class ConfigMessage7 extends ProtoMessageBase {
	private static final ConfigMessage7 DEFAULT_INSTANCE = new ConfigMessage7();

	/**
	 * Presence bits: 1 timestamp, 2 name, 128 settings, 0x200 backup; no other bits are read in
	 * this class.
	 */
	private int zzb;
	private long zzd;
	private int zzf;
	private boolean zzk;
	private SettingsMessage zzp;
	private ScheduleMessage zzq;
	private BackupMessage zzr;
	private EntityMessage zzs;
	private ExtraMessage zzt;
	private String zze = "";
	private ProtoList zzg;
	private ProtoList zzh;
	private ProtoList zzi;
	private String zzj;
	private ProtoList zzl;
	private ProtoList zzm;
	private String zzn;
	private String zzo;
	private PrimitiveList zzu;

	static {
		ProtoMessageBase.registerDefaultInstance(ConfigMessage7.class, DEFAULT_INSTANCE);
	}

	/**
	 * All list fields share one immutable empty instance, so none may be written until it is
	 * replaced by a copy.
	 */
	public ConfigMessage7() {
		EmptyList empty = EmptyList.EMPTY;
		this.zzg = empty;
		this.zzh = empty;
		this.zzi = empty;
		this.zzj = "";
		this.zzl = empty;
		this.zzm = empty;
		this.zzn = "";
		this.zzo = "";
		this.zzu = EmptyPrimitiveList.EMPTY;
	}

	public static ConfigMessage7Builder newBuilder() {
		return (ConfigMessage7Builder) DEFAULT_INSTANCE.createBuilder();
	}

	public static ConfigMessage7 getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public final int getItemsCount() {
		return this.zzg.size();
	}

	public final TextPairMessage getItems(int index) {
		return (TextPairMessage) this.zzg.get(index);
	}

	public final int getRulesCount() {
		return this.zzh.size();
	}

	public final RuleMessage getRules(int index) {
		return (RuleMessage) this.zzh.get(index);
	}

	/**
	 * Returns the field's current list object, not a copy; clearTags replaces the field, so a list
	 * fetched earlier keeps its old contents.
	 */
	public final List getTagsList() {
		return this.zzi;
	}

	public final List getLabelsList() {
		return this.zzl;
	}

	public final int getLabelsCount() {
		return this.zzl.size();
	}

	public final ProtoList getCounters() {
		return this.zzm;
	}

	public final String getTitle() {
		return this.zzn;
	}

	public final boolean hasSettings() {
		int bits = this.zzb;
		boolean present = false;
		if ((bits & 128) != 0) {
			present = true;
		}

		return present;
	}

	/**
	 * Never returns null: an unset field yields SettingsMessage's default instance, and getBackup
	 * does the same for BackupMessage.
	 */
	public final SettingsMessage getSettings() {
		SettingsMessage settings = this.zzp;
		if (settings == null) {
			settings = SettingsMessage.getDefaultInstance();
		}

		return settings;
	}

	public final boolean hasBackup() {
		return (this.zzb & 0x200) != 0;
	}

	public final BackupMessage getBackup() {
		BackupMessage backup = this.zzr;
		if (backup == null) {
			backup = BackupMessage.getDefaultInstance();
		}

		return backup;
	}

	public final PrimitiveList getExtensions() {
		return this.zzu;
	}

	public final void addItems(int index, TextPairMessage item) {
		ProtoList items = this.zzg;
		// Copy-on-write: a shared or frozen list is replaced by a mutable copy before the insert,
		// so the shared empty list is never changed.
		if (!((ProtoListBase) items).modifiable) {
			this.zzg = NameFormatter.mutableCopy(items);
		}

		this.zzg.add(index, item);
	}

	public final void addRules(int index, RuleMessage rule) {
		ProtoList rules = this.zzh;
		if (!((ProtoListBase) rules).modifiable) {
			this.zzh = NameFormatter.mutableCopy(rules);
		}

		this.zzh.add(index, rule);
	}

	public final void clearTags() {
		this.zzi = EmptyList.EMPTY;
	}

	public final void clearLabels() {
		this.zzl = EmptyList.EMPTY;
	}

	@Override
	public final Object dynamicMethod(int method) {
		// Subtracting 1 maps method values 3 to 7 onto cases 2 to 6; any other value returns null.
		switch (method - 1) {
			case 2:
				Object[] objects = new Object[] {
						"",
						"",
						"",
						"",
						"",
						TextPairMessage.class,
						"",
						RuleMessage.class,
						"",
						TagEntry.class,
						"",
						"",
						"",
						LabelEntry.class,
						"",
						CounterEntry.class,
						"",
						"",
						"",
						"",
						"",
						"",
						"",
						""
				};
				return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
			case 3:
				return new ConfigMessage7();
			case 4:
				return new ConfigMessage7Builder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				return ProtoMessageBase.parserFor(ConfigMessage7.class);
		}
		return null;
	}

	public final boolean hasTimestamp() {
		return (this.zzb & 1) != 0;
	}

	public final long getTimestamp() {
		return this.zzd;
	}

	public final boolean hasName() {
		return (this.zzb & 2) != 0;
	}

	public final String getName() {
		return this.zze;
	}

	public final ProtoList getItemsList() {
		return this.zzg;
	}
}
