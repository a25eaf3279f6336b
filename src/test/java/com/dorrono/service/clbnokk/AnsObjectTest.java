/*
 * Writes answers with MakeReq, copies the bytes into a buffer and parses them with AnsObject. The
 * tests check the typed getters, walking nested objects, errors on missing names, and that bytes
 * after the root object are ignored.
 */
package com.dorrono.service.clbnokk;

import static org.junit.jupiter.api.Assertions.*;

import Vega.Verr;

import org.junit.jupiter.api.Test;

class AnsObjectTest {

	// MakeReq(Name) keeps 4 length bytes in front of the root object.
	private static AnsObject read(MakeReq r, int trailer) throws Verr {
		// The request is closed before its length and bytes are read.
		r.CloseMakeReq();
		// trailer adds zero bytes after the written data, to check that the parser stops at the
		// end of the root object.
		byte[] b = new byte[r.getLen() + trailer];
		System.arraycopy(r.toByteArray(), 0, b, 0, r.getLen());
		// The offset 4 skips the length prefix; the length passed still includes the trailer
		// bytes.
		return new AnsObject(b, 4, b.length - 4);
	}

	@Test
	void readsTheValuesMakeReqWrites() throws Verr {
		MakeReq r = new MakeReq("Ans");
		r.AddInt("ErrCode", 0);
		r.AddInt("Neg", -1);
		r.AddLong("Sum", 123456789012L);
		r.AddBool("Flag", true);
		r.AddStr("Name", " Petro ");
		r.AddBin("Data", new byte[] {0x0A, (byte) 0xFF});
		AnsObject a = read(r, 0);
		assertEquals("Ans", a.GetName());
		assertEquals(0, a.GetInt("ErrCode"));
		assertEquals(-1, a.GetInt("Neg"));
		assertEquals(Integer.valueOf(-1), a.GetInteger("Neg"));
		assertEquals(123456789012L, a.GetLong("Sum"));
		assertTrue(a.GetBool("Flag"));
		assertEquals(" Petro ", a.GetString("Name"));
		assertEquals("Petro", a.GetStringTrim("Name"));
		assertArrayEquals(new byte[] {0x0A, (byte) 0xFF}, a.GetByteA("Data"));
	}

	@Test
	void nestedObjectsAreWalkedInOrderAndKeepTheirOwnValues() throws Verr {
		MakeReq r = new MakeReq("Ans");
		r.StartObj("D");
		r.AddInt("Id", 1);
		r.StartObj("Inner");
		r.AddInt("X", 7);
		r.CloseObj();
		r.CloseObj();
		r.StartObj("D");
		r.AddInt("Id", 2);
		r.CloseObj();
		r.AddInt("After", 26);
		AnsObject a = read(r, 0);
		// GetFirst gives the first nested object, and GetNext gives the next one at the root's
		// level, or null after the last.
		AnsObject d = a.GetFirst();
		assertEquals("D", d.GetName());
		assertEquals(1, d.GetInt("Id"));
		assertEquals(7, d.GetFirst().GetInt("X"));
		assertEquals(2, a.GetNext().GetInt("Id"));
		assertNull(a.GetNext());
		assertEquals(26, a.GetInt("After"));
		// "Id" exists only inside the nested D objects, so reading it on the root throws Verr.
		assertThrows(Verr.class, () -> a.GetInt("Id"));
		// Calling GetFirst again starts over at the first D, even after GetNext has moved past it.
		assertEquals(1, a.GetFirst().GetInt("Id"));
	}

	@Test
	void aMissingNameThrowsButGetIntegerGivesNull() throws Verr {
		MakeReq r = new MakeReq("Ans");
		r.AddInt("ErrCode", 0);
		AnsObject a = read(r, 0);
		assertThrows(Verr.class, () -> a.GetInt("cardId"));
		assertThrows(Verr.class, () -> a.GetString("TransId"));
		// GetInt and GetString throw on a missing name, while GetInteger returns null instead.
		assertNull(a.GetInteger("FileHash"));
	}

	@Test
	void bytesAfterTheRootObjectAreNotRead() throws Verr {
		MakeReq r = new MakeReq("Ans");
		r.AddInt("ErrCode", 5);
		assertEquals(5, read(r, 20).GetInt("ErrCode"));
	}
}
