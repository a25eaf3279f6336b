package com.dorrono.clientbank.ui;

import static org.junit.jupiter.api.Assertions.*;

import Vega.Budget;

import com.dorrono.clientbank.utilx_ru.ExcellRW;

import java.io.File;
import java.nio.file.Path;

import javax.swing.JFrame;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BudgetExcelTest {

	// "Зберегти в форматі Excel" of the budget dialog: the sheet holds the budget row and every
	// article under it, a parent article and its sub-article included (before, the export stopped
	// at the budget row's empty cells and kept only the header).
	@Test
	void budgetSavedAsExcelHoldsItsArticles(@TempDir Path tmp) throws Exception {
		Budget B = new Budget(3);
		String[] names = {"Заробітна плата", "Премії", "Оренда"};
		// Article 104 has Owner 101, which makes it a sub-article of 101; Sub = 1 on 101 marks
		// that it has one.
		int[] num = {101, 104, 102}, owner = {0, 101, 0};
		for (int i = 0; i < 3; i++) {
			B.L[i].Num = num[i];
			B.L[i].Owner = owner[i];
			B.L[i].Name = names[i];
			B.L[i].setLimit("100000");
		}
		B.L[0].Sub = 1;
		EditBudgetDialog E = new EditBudgetDialog(new JFrame(), 16, B, false);
		String fn = tmp.resolve("budget.xls").toString();
		String[][] acc = {{"TOV Test", "380645", "26001000000010", "980", "0,00"}};
		assertTrue(new ExcellRW(E.sizes, acc).exelSet(fn, E.tabb.taa, null, null, false));
		Sheet S = Workbook.getWorkbook(new File(fn)).getSheet(0);
		// The three articles fill rows 2 to 4 in order, under two rows above them: 5 rows in all.
		assertEquals(5, S.getRows());
		for (int i = 0; i < 3; i++) assertEquals(names[i], S.getCell(1, i + 2).getContents());
	}

	// The execution column of the budget dialog: 125,00 spent of a 1 000,00 limit shows 12.50
	// (before, 12.0).
	@Test
	void executionShowsBothDecimals() {
		Budget B = new Budget(1);
		B.L[0].Num = 102;
		B.L[0].Name = "Оренда";
		B.L[0].setLimit("100000");
		B.L[0].setSum("12500");
		EditBudgetDialog E = new EditBudgetDialog(new JFrame(), 16, B, false);
		// 12500 spent of a 100000 limit is 12.5%, shown with two decimals after a leading space.
		assertEquals(" 12.50", E.tabb.taa.getValueAt(1, 7));
	}
}
