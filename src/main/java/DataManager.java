import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

class DataManager
{

	// rms names
	// HIS_ -> HIGH score
	// SPEED-> difficulty
	// VIBRA-> vibrator OFF/ON

	// Store our records here
	private static final String RECORD_STORE_NAME = "MF";
	// store all records
	private static RecordStore theRrecordStore = null;

	// 5 char for record ID
	private static final int ID_LENGTH = 5;

	/**
	 * Runs once, on first use of the class. A missing HIS_1 record is taken as a first run, and
	 * the store is seeded.
	 */
	static
	{
		// open the record store or create if it does not exist
		open();

		int recordid = getRecordID("HIS_1");

		if (recordid == -1)
		{
			// first game
			for (int x = 1; x <= 5; x++)
			{
				// Every record starts with a 5-character name, e.g. "HIS_1 ___000", because
				// getRecordID matches exactly ID_LENGTH characters.
				writeData(new StringBuffer("HIS_").append(x).append(" ___000")
						.toString());
			}
			writeData("VIBRA OFF");
			writeData("SPEED 3");

		}

	}

	/*
	 * Open the record store
	 */
	public static void open()
	{
		if (theRrecordStore == null)
			try
			{
				theRrecordStore = RecordStore.openRecordStore(
						RECORD_STORE_NAME, true);

			}
			catch (Exception e)
			{
				theRrecordStore = null;
				e.printStackTrace();
			}
	}

	/*
	 * Close the record store
	 */
	public static void close()
	{
		if (theRrecordStore != null)
			try
			{
				theRrecordStore.closeRecordStore();

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				// Cleared even when closing fails, so open() can reopen the store.
				theRrecordStore = null;
			}
	}

	// stores "name value" in the existing record with the given name
	static void setRecord(String recordName, String recordValue)
	{
		// Only overwrites. The name must already exist (the static block seeds them); otherwise no
		// record id is found and the error is only printed.
		writeData(
				recordName,
				new StringBuffer().append(recordName).append(" ").append(
						recordValue).toString());
	}

	static String getRecord(String recordName)
	{

		// Returned unchanged when the name is not found or reading fails.
		String recordContent = "";

		try
		{

			recordContent = new String(theRrecordStore
					.getRecord(getRecordID(recordName)));

			// Skips 8 characters: 2 length bytes, the 5-character name and the space, so "SPEED 3"
			// yields "3".
			recordContent = recordContent.substring(8).trim();

		}
		catch (Exception e)
		{
			System.out.println(e.toString());
		}
		return recordContent;
	}

	// this writes a new record with data
	private static int writeData(String sData)
	{
		ByteArrayOutputStream strmBytes = new ByteArrayOutputStream();
		DataOutputStream strmDataType = new DataOutputStream(strmBytes);

		try
		{
			strmDataType.writeUTF(sData);
			strmDataType.flush();
			byte[] record = strmBytes.toByteArray();

			// createrecord on to the device
			return theRrecordStore.addRecord(record, 0, record.length);
		}
		catch (Exception e)
		{
			System.out.println(e.toString());

		}
		return -1;

	}

	// this writes the data on an existing record
	private static void writeData(String recordID, String sData)
	{
		ByteArrayOutputStream strmBytes = new ByteArrayOutputStream();
		DataOutputStream strmDataType = new DataOutputStream(strmBytes);

		try
		{
			strmDataType.writeUTF(sData);
			strmDataType.flush();
			byte[] record = strmBytes.toByteArray();

			// set record on the device
			theRrecordStore.setRecord(getRecordID(recordID), record, 0,
					record.length);

		}
		catch (Exception e)
		{
			System.out.println(e.toString());

		}
	}

	// this will return a record id given a key.
	static int getRecordID(String recordName)
	{

		int theRecordID = -1;
		RecordEnumeration theRecords = null;

		try
		{
			theRecords = theRrecordStore.enumerateRecords(null, null, false);

		}
		catch (Exception e)
		{
			System.out.println(e.toString());

		}
		theRecords.reset();

		// Probes ids 1..numRecords, assuming ids run contiguously from 1; an id that throws is
		// skipped. Returns the first match, or -1.
		for (int i = 1; i <= theRecords.numRecords(); i++)
		{
			String CompleteRecord;
			try
			{
				CompleteRecord = new String(theRrecordStore.getRecord(i));

				// the first 2 bytes hold the UTF length
				String theRecordNameToTest = CompleteRecord.substring(2,
						2 + ID_LENGTH);

				if (recordName.equals(theRecordNameToTest))
				{
					theRecordID = i;
					break;
				}
			}
			catch (Exception e)
			{
				System.out.println(e.toString());
			}
		}
		theRecords.destroy();
		return theRecordID;
	}
}
