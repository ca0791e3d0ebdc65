/*
 * Stores TDataStruct records in a flat file, one fixed 2048-byte slot per record, so a record's
 * index times D_LEN is its byte offset. Create sets the path that every later call uses. AddData
 * appends, EditData overwrites in place, and DelData only sets the del flag, so indexes stay
 * stable and deleted slots still count. Single reads open and close the file on each call, while
 * BatchRead_Start, BatchReadData and BatchRead_End share one open handle. WriteData and ReadData
 * must walk the fields in the same order, because that order is the on-disk layout.
 */
package My.MelteNex.LiuYaoYi;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**数据库*/
public class MDataBase {
	/**
	 * Slot size in bytes. WriteData's fields add up to exactly 2048
	 * (4+1+18+21+10+3+6+8+1503+63+93+8+30+30+2+1+21+21+15+183+6+1), so any change to the fields
	 * must keep this sum.
	 */
	private static final int D_LEN=2048;
	/**
	 * File base names, chosen by Create's fstyle argument, which must be an index from 0 to 6.
	 */
	public static final String Fstyle[]={"LiuYao","ziwei","xming","liuyao","e_yinqi","jkj","liuren"};	

	public String m_appPath;
	public String m_path;

	private TDataStruct m_data;				//数据结构
	/**
	 * Most public methods reassign and close this handle, so no other call may come between
	 * BatchRead_Start and BatchRead_End.
	 */
	private RandomAccessFile m_hFile;		//文件句柄
	private byte[] m_buf;					//缓冲区
	private int m_iTotal;					//记录总数
///////////////////////////////////////////////////////////////////
//      构造函数
	public MDataBase()
	{
		m_data=new TDataStruct();
		m_hFile=null;
		// Scratch buffer for text fields; 1510 bytes covers the largest field, tagText, at 1503
		// bytes.
		m_buf=new byte[1510];
	}

	/**创建一个文件*/
	public void Create(String path,byte fstyle)
	{	
		m_appPath=new String(path);
		m_path=new String(m_appPath);
		// No separator is added, so a directory path must already end with one; fstyle 0 gives
		// path + "LiuYao.dat".
		m_path+=Fstyle[fstyle];
		m_path+=".dat";
		File fi=new File(m_path);
		// An existing file keeps its records and only a missing one is created empty; m_path is
		// set in both cases.
		if(fi.exists()) return;
		
		try{
			m_hFile=new RandomAccessFile(m_path,"rw");
			m_hFile.setLength(0);
			m_hFile.close();
		}
		catch(Exception e){}
	}
	/**创建并清空bk1234.dat文件*/
	public void Create(String path)
	{	
		m_appPath=new String(path);
		m_path=new String(m_appPath);
		// Unlike the other overload, this one always truncates the file.
		m_path+="bk1234.dat";
		try{
			m_hFile=new RandomAccessFile(m_path,"rw");
			m_hFile.setLength(0);
			m_hFile.close();
		}
		catch(Exception e){}
	}

	/**向数据库AddData_成功后返回序号pdata->ind=ind*/
	public int AddData(TDataStruct pdata)
	{
		try{
			m_hFile=new RandomAccessFile(m_path,"rw");
			// The slot count gives the next index: a 4096-byte file holds slots 0 and 1, so the
			// new record gets ind 2 and is written at offset 4096.
			int i=(int)m_hFile.length();
			pdata.ind=i/D_LEN;
			pdata.del=0;
			m_hFile.seek(i);
			WriteData(pdata);
			m_hFile.close();
		}
		catch(Exception e)
		{
			// WriteData rethrows I/O errors, so a failed write is reported as -1.
			pdata.ind=-1;
			
		}
		return pdata.ind;
	}

	/**从数据库中删除数据*/
	public void DelData(int index)
	{
		try{
			
			int idpos=index*D_LEN;
			m_hFile=new RandomAccessFile(m_path,"rw");
			
			int i=(int)(m_hFile.length())/D_LEN;
			if(index<0 || index>=i) 
			{
				m_hFile.close();
				return;
			}
			m_hFile.seek(idpos);
			// ReadData moves the pointer one full slot forward, hence the second seek before
			// rewriting the same slot with only del changed.
			ReadData(m_data);
			m_data.del=1;
			m_hFile.seek(idpos);
			WriteData(m_data);
			m_hFile.close();
		}
		catch(Exception e){}
	}
	
	/**读取数据库中的数据*/
	public boolean ReadData(int index,TDataStruct pdata)
	{
		boolean b=false;
		int idpos=index*D_LEN;
		try{
			m_hFile=new RandomAccessFile(m_path,"rw");
			int i=(int)(m_hFile.length())/D_LEN;
			if(index<0 || index>=i)
			{
				m_hFile.close();
				return b;
			}
			m_hFile.seek(idpos);
			ReadData(pdata);
			m_hFile.close();
			// A deleted record still fills pdata, but the method returns false.
			if(pdata.del==0) b=true;
		}
		catch(Exception e){}
		return b;
	}

	/**批量读取开始*/
	public void BatchRead_Start()
	{
		try{
			m_hFile=new RandomAccessFile(m_path,"rw");
			// Storing -1 on failure makes every BatchReadData id fail the range check.
			m_iTotal=(int)((m_hFile.length())/D_LEN);
		}
		catch(Exception e)
		{
			m_iTotal=-1;
		}
	}
	
	/**批量读取结束*/
	public void BatchRead_End()
	{
		try{
			m_hFile.close();
		}
		catch(Exception e){}
	}

	/**批量读取*/
	public boolean BatchReadData(long id,TDataStruct pdata)
	{
		boolean b=false;
		int idpos=(int)(D_LEN*id);
		// Needs BatchRead_Start first; this method never reopens or closes the file, and the range
		// is the count taken at start.
		if(id>=0 && id<m_iTotal)
		{   
			 try{
				 m_hFile.seek(idpos);
				 ReadData(pdata);
			 }
			 catch(Exception e){}
			 if(pdata.del==0) b=true;
		}
		return b;
	}

	/**修改记录*/
	public void EditData(int index,TDataStruct pdata)
	{
		// There is no range check, and pdata.ind is written as given; an index equal to the record
		// count writes a new slot at the end.
		int idpos=index*D_LEN;
		try{
			m_hFile=new RandomAccessFile(m_path,"rw");
			m_hFile.seek(idpos);
			WriteData(pdata);
			m_hFile.close();
		}
		catch(Exception e){}
	}
	
	/**数据库记录数*/
	public int GetRecordCount()
	{
		int i;
		try{
			m_hFile=new RandomAccessFile(m_path,"rw");
			// Counts all slots, deleted ones included.
			i=(int)(m_hFile.length()/D_LEN);
			m_hFile.close();
		}
		catch(Exception e)
		{
			i=-1;
		}
		return i;
	}

	/**删除当前数据库文件*/
	public void DelAllFile()
	{
		try{
			File fi=new File(m_path);
			fi.delete();
		}catch(Exception e){}
	}

	/**搜索数据*/
	public int SearchData(TSearchData sdata,int[] idVec)
	{
		// Matching indexes go into idVec in file order, so idVec must hold every possible match;
		// the method returns how many were stored.
		int iCount=0;
		int b;
		int i,iTotal=0;
		try{
			m_hFile=new RandomAccessFile(m_path,"rw");
			iTotal=(int)(m_hFile.length()/D_LEN);
		}
		catch(Exception e){}
		// There is no seek: the freshly opened file starts at offset 0 and each ReadData moves one
		// slot on, so i stays equal to the record index.
		for(i=0;i<iTotal;i++)
		{
			ReadData(m_data);
			if(m_data.del==1) continue;
			// Every active criterion must hold; any one that fails clears b.
			b=1;
			if(sdata.Iname>0)
			{
				// Mode 1 is a substring match and mode 2 an exact match, both after trimming; a
				// search for "张" in mode 1 matches "张三", but in mode 2 it does not.
				if(sdata.Iname==1)
				{
					if(String.valueOf(m_data.name).trim().indexOf(String.valueOf(sdata.name).trim())<0) b=0;
				}
				if(sdata.Iname==2)
				{
					if(String.valueOf(m_data.name).trim().compareTo(
							String.valueOf(sdata.name).trim())!=0) b=0;
				}
			}
			if(sdata.Icname>0)
			{
				if(sdata.Icname==1)
				{
					if(String.valueOf(m_data.className).trim().indexOf(
							String.valueOf(sdata.cname).trim())<0) b=0;
				}
				if(sdata.Icname==2)
				{
					if(String.valueOf(m_data.className).trim().compareTo(
							String.valueOf(sdata.cname).trim())!=0) b=0;
				}
			}
			if(sdata.Ievent>0)
			{
				if(sdata.Ievent==1)
				{
					if(String.valueOf(m_data.event).trim().indexOf(
							String.valueOf(sdata.event).trim())<0) b=0;
				}
				if(sdata.Ievent==2)
				{
					if(String.valueOf(m_data.event).trim().compareTo(
							String.valueOf(sdata.event).trim())!=0) b=0;
				}
			}
			if(sdata.Bsex)
			{
				if(m_data.sex!=sdata.sex) b=0;
			}
			if(sdata.Bdate)
			{
				// Compares only date[0] with y1..y2, inclusive at both ends.
				if(m_data.date[0]<sdata.y1 || m_data.date[0]>sdata.y2) b=0;
			}
			// A value of -1 turns off this filter.
			if(sdata.sheng!=-1)
			{
				if(m_data.sheng!=sdata.sheng) b=0;
			}
			if(b!=0)
			{
				idVec[iCount++]=i;
			}
		}
		try{
			m_hFile.close();
		}
		catch(Exception e){}
		return iCount;
	}
	
////////////////////////////////////////////////////////////////////
	//写
	private void WriteData(TDataStruct data) throws IOException
	{
		// Writes at the current file position, so callers seek to index*D_LEN first.
		int i;
		try{
			m_hFile.writeInt(data.ind);
			m_hFile.writeByte(data.del);
			// Each text field takes 3 bytes per char of its array (name: 6 chars, 18 bytes). The
			// buffer is zeroed first so shorter text is padded with zero bytes, and getBytes uses
			// the platform default charset that ReadData also decodes with.
			for(i=0;i<18;i++) m_buf[i]=0;
			byte []buf=String.valueOf(data.name,0,6).trim().getBytes();
			System.arraycopy(buf, 0,m_buf,0,buf.length);
			m_hFile.write(m_buf,0,18);
			
			for(i=0;i<21;i++) m_buf[i]=0;
			buf=String.valueOf(data.className,0,7).trim().getBytes();
			System.arraycopy(buf, 0,m_buf,0,buf.length);
			m_hFile.write(m_buf,0,21);
			
			// Dates, flags and location follow as fixed-width big-endian binary values.
			m_hFile.writeShort(data.date[0]);
			m_hFile.writeShort(data.date[1]);
			m_hFile.writeShort(data.date[2]);
			m_hFile.writeShort(data.date[3]);
			m_hFile.writeShort(data.date[4]);
			m_hFile.writeBoolean(data.nlorgl);
			m_hFile.writeBoolean(data.nlrun);
			m_hFile.writeBoolean(data.sex);
			m_hFile.writeShort(data.sheng);
			m_hFile.writeShort(data.shi);
			m_hFile.writeShort(data.shiqu);
			m_hFile.writeFloat(data.jingdu);
			m_hFile.writeFloat(data.weidu);
			
			for(i=0;i<1503;i++) m_buf[i]=0;
			buf=String.valueOf(data.tagText,0,501).trim().getBytes();
			System.arraycopy(buf, 0,m_buf,0,buf.length);
			m_hFile.write(m_buf,0,1503);
			
			for(i=0;i<63;i++) m_buf[i]=0;
			buf=String.valueOf(data.event,0,21).trim().getBytes();
			System.arraycopy(buf, 0,m_buf,0,buf.length);
			m_hFile.write(m_buf,0,63);
			
			for(i=0;i<93;i++) m_buf[i]=0;
			buf=String.valueOf(data.diname,0,31).trim().getBytes();
			System.arraycopy(buf, 0,m_buf,0,buf.length);
			m_hFile.write(m_buf,0,93);
			
			m_hFile.writeInt(data.tagL1);
			m_hFile.writeInt(data.tagL2);
			
			for(i=0;i<30;i++) m_buf[i]=0;
			buf=String.valueOf(data.tagCh1,0,10).trim().getBytes();
			System.arraycopy(buf, 0,m_buf,0,buf.length);
			m_hFile.write(m_buf,0,30);
		      
			for(i=0;i<30;i++) m_buf[i]=0;
			buf=String.valueOf(data.tagCh2,0,10).trim().getBytes();
			System.arraycopy(buf, 0,m_buf,0,buf.length);
			m_hFile.write(m_buf,0,30);
			m_hFile.writeShort(data.liuYao.shengNian);
			m_hFile.writeByte(data.liuYao.guaIndex);
			
			for(i=0;i<21;i++) m_buf[i]=0;
			buf=String.valueOf(data.liuYao.zg,0,7).trim().getBytes();
			System.arraycopy(buf, 0,m_buf,0,buf.length);
			m_hFile.write(m_buf,0,21);
			
			for(i=0;i<21;i++) m_buf[i]=0;
			buf=String.valueOf(data.liuYao.bg,0,7).trim().getBytes();
			System.arraycopy(buf, 0,m_buf,0,buf.length);
			m_hFile.write(m_buf,0,21);
			
			for(i=0;i<15;i++) m_buf[i]=0;
			buf=String.valueOf(data.liuYao.guaStyle,0,5).trim().getBytes();
			System.arraycopy(buf, 0,m_buf,0,buf.length);
			m_hFile.write(m_buf,0,15);
			
			for(i=0;i<183;i++) m_buf[i]=0;
			buf=String.valueOf(data.in.chIn,0,61).trim().getBytes();
			System.arraycopy(buf, 0,m_buf,0,buf.length);
			m_hFile.write(m_buf,0,183);
			
			m_hFile.writeShort(data.in.up);
			m_hFile.writeShort(data.in.down);
			m_hFile.writeShort(data.in.total);
			// The last byte of the slot, ending at offset 2048.
			m_hFile.writeByte(data.in.dateStyle);
		}
		catch(IOException e)
		{
			e.printStackTrace();
			// Rethrown so AddData can report failure; EditData catches it silently.
			throw e;
		}
	}
	//读
	private void ReadData(TDataStruct data)
	{
		// Reads from the current position and leaves the pointer at the next slot. Errors are
		// printed, not thrown, which can leave data only partly filled.
		int i;
		try{
			data.ind=m_hFile.readInt();
			data.del=m_hFile.readByte();
			
			for(i=0;i<6;i++) data.name[i]=0;
			m_hFile.read(m_buf,0,18);
			// trim also strips the zero padding, since it drops '\0', before the chars are copied
			// into the cleared array.
			String stmp=new String(m_buf,0,18).trim();
			stmp.getChars(0,stmp.length(),data.name,0);
			
			for(i=0;i<7;i++) data.className[i]=0;
			m_hFile.read(m_buf,0,21);
			stmp=new String(m_buf,0,21).trim();
			stmp.getChars(0,stmp.length(),data.className,0);
			
			data.date[0]=m_hFile.readShort();
			data.date[1]=m_hFile.readShort();
			data.date[2]=m_hFile.readShort();
			data.date[3]=m_hFile.readShort();
			data.date[4]=m_hFile.readShort();
			data.nlorgl=m_hFile.readBoolean();
			data.nlrun=m_hFile.readBoolean();
			data.sex=m_hFile.readBoolean();
			data.sheng=m_hFile.readShort();
			data.shi=m_hFile.readShort();
			data.shiqu=m_hFile.readShort();
			data.jingdu=m_hFile.readFloat();
			data.weidu=m_hFile.readFloat();
			
			for(i=0;i<501;i++) data.tagText[i]=0;
			m_hFile.read(m_buf,0,1503);
			stmp=new String(m_buf,0,1503).trim();
			stmp.getChars(0,stmp.length(),data.tagText,0);
			
			for(i=0;i<21;i++) data.event[i]=0;
			m_hFile.read(m_buf,0,63);
			stmp=new String(m_buf,0,63).trim();
			stmp.getChars(0,stmp.length(),data.event,0);
			
			for(i=0;i<31;i++) data.diname[i]=0;
			m_hFile.read(m_buf,0,93);
			stmp=new String(m_buf,0,93).trim();
			stmp.getChars(0,stmp.length(),data.diname,0);
			
			data.tagL1=m_hFile.readInt();
			data.tagL2=m_hFile.readInt();
			
			for(i=0;i<10;i++) data.tagCh1[i]=0;
			m_hFile.read(m_buf,0,30);
			stmp=new String(m_buf,0,30).trim();
			stmp.getChars(0,stmp.length(),data.tagCh1,0);
			
			for(i=0;i<10;i++) data.tagCh2[i]=0;
			m_hFile.read(m_buf,0,30);
			stmp=new String(m_buf,0,30).trim();
			stmp.getChars(0,stmp.length(),data.tagCh2,0);
			
			data.liuYao.shengNian=m_hFile.readShort();
			data.liuYao.guaIndex=m_hFile.readByte();
			
			for(i=0;i<7;i++) data.liuYao.zg[i]=0;
			m_hFile.read(m_buf,0,21);
			stmp=new String(m_buf,0,21).trim();
			stmp.getChars(0,stmp.length(),data.liuYao.zg,0);
			
			for(i=0;i<7;i++) data.liuYao.bg[i]=0;
			m_hFile.read(m_buf,0,21);
			stmp=new String(m_buf,0,21).trim();
			stmp.getChars(0,stmp.length(),data.liuYao.bg,0);
			
			for(i=0;i<5;i++) data.liuYao.guaStyle[i]=0;
			m_hFile.read(m_buf,0,15);
			stmp=new String(m_buf,0,15).trim();
			stmp.getChars(0,stmp.length(),data.liuYao.guaStyle,0);
			
			for(i=0;i<61;i++) data.in.chIn[i]=0;
			m_hFile.read(m_buf,0,183);
			stmp=new String(m_buf,0,183).trim();
			stmp.getChars(0,stmp.length(),data.in.chIn,0);
			
			data.in.up=m_hFile.readShort();
			data.in.down=m_hFile.readShort();
			data.in.total=m_hFile.readShort();
			data.in.dateStyle=m_hFile.readByte();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
}
