/*
 * Serializable record for a time gua: a six-slot date, flags nlorgl and nlrun, a 61-char chTime
 * buffer, dateStyle, a six-slot gDate, a tag index with a 5-char chTag, and zongIndex. The
 * accessors only read or write fields.
 */
package My.MelteNex.LiuYaoYi;

import java.io.Serializable;

// 时间卦的数据结构
class TTimeGua implements Serializable {
	short date[]=new short[6];
	boolean nlorgl;
	boolean nlrun;
	char	chTime[]=new char[61];
	byte	dateStyle;
	short gDate[]=new short[6];	   // 公历时间
	byte tagIndex;
	char chTag[]=new char[5];
	byte  zongIndex;
	
	/**
	 * The array setters keep the caller's array reference and do not copy it.
	 */
	public void setDate(short[] val){
		date=val;
		}
	public short[] getDate(){ return this.date;}
	public void setNlorgl(boolean val){nlorgl=val;}
	public boolean getNlorgl(){return this.nlorgl;}
	public void setNlrun(boolean val){nlrun=val;}
	public boolean getNlrun(){return this.nlrun;}
	public void setChTime(char[] val){chTime=val;}
	public char[] getChTime(){return this.chTime;}
	public void setDateStyle(byte val){dateStyle=val;}
	public byte getDateStyle(){return this.dateStyle;}
	public void setGDate(short[] val){gDate=val;}
	public short[] getGDate(){return this.gDate;}
	public void setTagIndex(byte val){tagIndex=val;}
	public byte getTagIndex(){return this.tagIndex;}
	public void setChTag(char[] val){chTag=val;}
	public char[] getChTag(){return this.chTag;}
	public void setZongIndex(byte val){zongIndex=val;}
	public byte getZongIndex(){return this.zongIndex;}
}
