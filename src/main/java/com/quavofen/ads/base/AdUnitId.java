/*
 * Enumerates the ad units the providers can be asked to load. Each constant carries one identifier
 * string, fixed when the enum is initialised and read back through getUnitId. AdProvider keeps the
 * chosen constant from createView or createSizedView and hands it unchanged to a backup provider,
 * so callers pass the constant rather than the string.
 */
package com.quavofen.ads.base;

public enum AdUnitId {

	/**
	 * Declaration order sets each constant's ordinal and the order of values(), so inserting a
	 * constant in the middle shifts the ordinals of all constants after it.
	 */
	generalOne("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	
	ecoFx4Unit01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	ecoFx4Unit02("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	ecoFx4Unit03("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	ecoFx4Unit04("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	ecoFx4Unit05("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	ecoFx4Inter01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	
	emdr0Unit01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	emdr0Unit02("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	emdr0Unit03("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	emdr0Inter01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	
	emdr1Unit01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	emdr1Unit02("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	emdr1Unit03("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	emdr1Inter01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	
	emdr2Unit01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	emdr2Unit02("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	emdr2Unit03("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	emdr2Inter01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	
	sid1Unit01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	sid1Unit02("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	sid1Inter01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),

	anspk01Unit01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	anspk01Unit02("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	anspk01Inter01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),

	little1Unit01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	little1Unit02("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	little1Inter01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),

	taal1Unit01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	taal1Unit02("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	taal1Unit03("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	taal1Inter01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),

	taal2Unit01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	taal2Unit02("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	taal2Unit03("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	taal2Inter01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),

	taal3Unit01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	taal3Unit02("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	taal3Unit03("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	taal3Inter01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),

	taal4Unit01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	taal4Unit02("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	taal4Unit03("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	taal4Inter01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),

	luist1Unit01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	luist1Unit02("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	luist1Unit03("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	luist1Inter01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	
	app001Unit01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	app001Unit02("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	app001Inter01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	
	app002Unit01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	app002Unit02("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"),
	app002Inter01("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


	/**
	 * Assigned only in the constructor and with no setter in this enum, so a constant's string
	 * stays the one declared with it.
	 */
	private String unitId;
	
	/**
	 * Enum constructors are private by language rule; each constant above calls this once during
	 * class initialisation.
	 */
	private AdUnitId(String unitId){
		this.unitId = unitId;
	}
	
	/**
	 * Returns the string exactly as declared, with no checks or formatting.
	 */
	public String getUnitId(){
		return unitId;
	}
}
