/*
 * Carries one flat set of machine status values: machine code, message, model, first sales date,
 * customer name, lock state, position and motion readings, running hours, engine readings and
 * several warning values. Every value is a String, and each getter and setter passes it through
 * unchanged. No numeric or date parsing happens here.
 */
package com.dorsara.system.buss.entity;

/**
 * Unlike the other entities here it does not implement Serializable, so Java serialization of an
 * instance throws NotSerializableException.
 */
public class EXTGetMCUInforByVinReturnModel {

	/**
	 * The fields are lower case but the accessors use upper case names such as getMACHNCODE. Under
	 * JavaBeans naming, a name whose first two letters are capitals is not decapitalized, so the
	 * bean property is MACHNCODE, not machncode.
	 */
	private String machncode;

	private String message;

	private String models;

	private String firstsalesdate;

	private String customername;

	private String lockstate;

	private String servertime;

	private String place;

	/**
	 * Longitude, latitude, speed and height are text, so using them as numbers needs parsing,
	 * which fails on empty or non-numeric values.
	 */
	private String longitude;

	private String latitude;

	private String speed;

	private String height;

	private String keyon;

	/**
	 * The total and current hours are held as text, and no unit or conversion is applied here.
	 */
	private String mcutotaltime;

	private String thishours;

	private String mcurpm;

	private String mcuwatertemp;

	private String mcufuellevel;

	/**
	 * Each warning value is an independent String, and nothing here combines them or maps them to
	 * a boolean.
	 */
	private String mcuoilpresswarning;

	private String mcuwaterlevellowwarning;

	private String mcucoolanttempwarning;

	private String mcuvoltagelowwarning;

	private String mcuairfdterwarning;

	private String mcuoilwaterwarning;

	public String getMACHNCODE() {
		return machncode;
	}

	/**
	 * The setters take a parameter named value rather than the field name and store it without
	 * trimming or checks.
	 */
	public void setMACHNCODE(String value) {
		this.machncode = value;
	}

	public String getMESSAGE() {
		return message;
	}

	public void setMESSAGE(String value) {
		this.message = value;
	}

	public String getMODELS() {
		return models;
	}

	public void setMODELS(String value) {
		this.models = value;
	}

	public String getFIRSTSALESDATE() {
		return firstsalesdate;
	}

	public void setFIRSTSALESDATE(String value) {
		this.firstsalesdate = value;
	}

	public String getCUSTOMERNAME() {
		return customername;
	}

	public void setCUSTOMERNAME(String value) {
		this.customername = value;
	}

	public String getLOCKSTATE() {
		return lockstate;
	}

	public void setLOCKSTATE(String value) {
		this.lockstate = value;
	}

	public String getSERVERTIME() {
		return servertime;
	}

	public void setSERVERTIME(String value) {
		this.servertime = value;
	}

	public String getPLACE() {
		return place;
	}

	public void setPLACE(String value) {
		this.place = value;
	}

	public String getLONGITUDE() {
		return longitude;
	}

	public void setLONGITUDE(String value) {
		this.longitude = value;
	}

	public String getLATITUDE() {
		return latitude;
	}

	public void setLATITUDE(String value) {
		this.latitude = value;
	}

	public String getSPEED() {
		return speed;
	}

	public void setSPEED(String value) {
		this.speed = value;
	}

	public String getHEIGHT() {
		return height;
	}

	public void setHEIGHT(String value) {
		this.height = value;
	}

	public String getKEYON() {
		return keyon;
	}

	public void setKEYON(String value) {
		this.keyon = value;
	}

	public String getMCUTOTALTIME() {
		return mcutotaltime;
	}

	public void setMCUTOTALTIME(String value) {
		this.mcutotaltime = value;
	}

	public String getTHISHOURS() {
		return thishours;
	}

	public void setTHISHOURS(String value) {
		this.thishours = value;
	}

	public String getMCURPM() {
		return mcurpm;
	}

	public void setMCURPM(String value) {
		this.mcurpm = value;
	}

	public String getMCUWATERTEMP() {
		return mcuwatertemp;
	}

	public void setMCUWATERTEMP(String value) {
		this.mcuwatertemp = value;
	}

	public String getMCUFUELLEVEL() {
		return mcufuellevel;
	}

	public void setMCUFUELLEVEL(String value) {
		this.mcufuellevel = value;
	}

	public String getMCUOILPRESSWARNING() {
		return mcuoilpresswarning;
	}

	public void setMCUOILPRESSWARNING(String value) {
		this.mcuoilpresswarning = value;
	}

	public String getMCUWATERLEVELLOWWARNING() {
		return mcuwaterlevellowwarning;
	}

	public void setMCUWATERLEVELLOWWARNING(String value) {
		this.mcuwaterlevellowwarning = value;
	}

	public String getMCUCOOLANTTEMPWARNING() {
		return mcucoolanttempwarning;
	}

	public void setMCUCOOLANTTEMPWARNING(String value) {
		this.mcucoolanttempwarning = value;
	}

	public String getMCUVOLTAGELOWWARNING() {
		return mcuvoltagelowwarning;
	}

	public void setMCUVOLTAGELOWWARNING(String value) {
		this.mcuvoltagelowwarning = value;
	}

	public String getMCUAIRFDTERWARNING() {
		return mcuairfdterwarning;
	}

	public void setMCUAIRFDTERWARNING(String value) {
		this.mcuairfdterwarning = value;
	}

	public String getMCUOILWATERWARNING() {
		return mcuoilwaterwarning;
	}

	public void setMCUOILWATERWARNING(String value) {
		this.mcuoilwaterwarning = value;
	}

}
