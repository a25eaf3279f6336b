/*
 * Builds a Swing panel that shows a JTable over a SortFilterModel wrapping a MyModel, inside a
 * scroll pane. A layout code picks the column widths, which right-aligned columns to use and the
 * pane size. The screen width and height pick the pane size as well. Column widths come from a
 * saved entry in the shared client_r.TableCfg properties, keyed by table name and loaded from
 * Temp/Table.ini, or else from the built-in arrays in getSizeForTable. SaveTableIni writes the
 * current widths back to TableCfg and, on request, to the file. enableCompactTable must run before
 * getTableInText1, because it fills retSises, which the text export reads.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.utilx_ru.MyModel;
import com.dorrono.clientbank.utilx_ru.SortFilterModel;
import com.dorrono.clientbank.utilx_ru.UTT;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class TableNK extends JPanel {
	/**
	 * The table's name is the key of its entry in TableCfg, and several name checks below apply
	 * special width rules.
	 */
	protected JTable taa = null;
	/**
	 * -1 means there is no row to reselect; any other value is matched against the last column by
	 * selDVinTabb.
	 */
	protected int pos_in_tabb = -1;
	private MyModel mm = null;
	protected JTextArea area = null;
	private JScrollPane pane = null;
	protected SortFilterModel sorter = null;
	/**
	 * xx and yy are the screen size given by the caller. cod1 drives setMySize and cod2 drives
	 * getSizeForTable; both are set to the layout code after the over-100 remap.
	 */
	protected int xx = 800, yy = 600, cod1 = 0, cod2 = 0;
	/**
	 * tab_nepr is the width of column 1 in layout 1, 65 unless a code over 100 was passed.
	 * TableSize stays 0 unless that happened.
	 */
	private int tab_nepr=65, TableSize = 0;
	/**
	 * Per-column maximum character counts filled by enableCompactTable; it stays null until then,
	 * and getTableInText1 reads it.
	 */
	protected int[] retSises = null;
	/**
	 * Column count kept for layouts 20, 22 and 23, whose width array is sized from it.
	 */
	private int ColumnName2Len;
	/**
	 * Row count given to the constructor; it hides column 0 in layout 14 and sets the first saved
	 * width of tabb_acc.
	 */
	protected int ln;

	public TableNK(String tableName, int x, int y, String[] ColumnName, int RowsN, int cod) {
		xx = x;
		yy = y;
		// A code above 100 carries a column-1 width and forces layout 1: cod 106 gives TableSize
		// 105, and the switch below turns that into tab_nepr 70.
		if (cod > 100) {
			TableSize = cod - 1;
			cod = 1;
		}
		ln = RowsN;
		ColumnName2Len = ColumnName.length;
		// Assigned after the remap so that sizing and width selection both see the effective
		// layout.
		cod1 = cod2 = cod;
		mm = new MyModel(ColumnName, RowsN);
		// The table reads its rows through the sorter, so view row indices can differ from model
		// row indices.
		sorter = new SortFilterModel(mm);
		taa = new JTable(sorter);
		taa.setName(tableName);
		taa.setFont(UTT.MP11);

		// Only four values get an offset. For example, 106 gives 97 and 108 gives 128; any other
		// TableSize is used as it stands.
		if (TableSize > 0) {
			switch (TableSize) {
				case 105:
					tab_nepr = TableSize - 35;
					break;
				case 106:
					tab_nepr = TableSize - 9;
					break;
				case 107:
					tab_nepr = TableSize - 7;
					break;
				case 108:
					tab_nepr = TableSize + 20;
					break;
				default:
					tab_nepr = TableSize;
					break;
			}
		}
		// One shared renderer shows String values as they are and passes other types to the
		// default conversion, right-aligned in every column it is set on.
		DefaultTableCellRenderer DTCRenderer = new DefaultTableCellRenderer() {
			public void setValue(Object value) {
				if (value instanceof String) setText((String) value);
				else super.setValue(value);
			}
		};
		DTCRenderer.setHorizontalAlignment(SwingConstants.RIGHT);

		// Most layouts try the saved widths first and fall back to the built-in ones when
		// getTableSize returns false, then right-align the columns listed in X2. Each X2 index
		// must exist in the column model. Codes that match no case, such as 12, 21 and 23, keep
		// JTable's default widths.
		switch (cod) {
			case 0:
				setTableSizes();
				break;
			case 1: {
				final int[] X2 = {4, 9, 12}; // Справ док
				if (getTableSize()) {
					setTableCellRenderers(X2, DTCRenderer);
				} else {
					setTableSizes();
					setTableCellRenderers(X2, DTCRenderer);
				}
				break;
			}
			case 2: {
				final int[] X2 = {7, 10};  //View документов
				if (getTableSize()) {
					setTableCellRenderers(X2, DTCRenderer);
				} else {
					setTableSizes();
					setTableCellRenderers(X2, DTCRenderer);
				}
				break;
			}
			case 3: {
				final int[] X2 = {4, 7, 10}; //Обзор документов
				if (getTableSize()) {
					setTableCellRenderers(X2, DTCRenderer);
				} else {
					setTableSizes();
					setTableCellRenderers(X2, DTCRenderer);
				}
				break;
			}
			case 4: {
				final int[] X2 = {3};  // Excerpts Statements
				if (getTableSize()) {
					setTableCellRenderers(X2, DTCRenderer);
				} else {
					setTableSizes();
					setTableCellRenderers(X2, DTCRenderer);
				}
				break;
			}
			case 5: //Статус расчета
				setTableSizes();
				break;
			case 6: //Статус корсчета
				setTableSizes();
				break;
			case 7: {
				final int[] X2 = {5}; // Остаток на счетах
				if (getTableSize()) setTableCellRenderers(X2, DTCRenderer);
				else {
					setTableSizes();
					setTableCellRenderers(X2, DTCRenderer);
				}
				break;
			}
			// Layout 8 has no right-aligned columns; it only tries the saved widths before the
			// defaults.
			case 8:
				if (getTableSize()) {
				} else setTableSizes();
				break;
			case 9:
				setTableSizes();
				break;
			case 10:
				setTableSizes();
				break;
			case 11: { //SMAIL
				setTableSizes();
				final int[] X2 = {1, 5};
				setTableCellRenderers(X2, DTCRenderer);
				break;
			}
			case 13: //обзор ЭП
				setTableSizes();
				break;
			case 14: {
				final int[] X2 = {5, 6, 7, 8};  //Обзор вход/исх
				if (getTableSize()) {
					setTableCellRenderers(X2, DTCRenderer);
				} else {
					setTableSizes();
					setTableCellRenderers(X2, DTCRenderer);
				}
				break;
			}
			case 15: { //Message TableMail
				setTableSizes();
				final int[] X2 = {1, 2};
				setTableCellRenderers(X2, DTCRenderer);
				break;
			}
			case 16: {
				final int[] X2 = {3, 8, 9, 11, 13}; //Обзор документов Юр.Лица
				if (getTableSize()) {
					setTableCellRenderers(X2, DTCRenderer);
				} else {
					setTableSizes();
					setTableCellRenderers(X2, DTCRenderer);
				}
				break;
			}
			case 17: { //VIEW Выписки
				setTableSizes();
				final int[] X2 = {4, 5, 6};
				setTableCellRenderers(X2, DTCRenderer);
				break;
			}
			case 18: { //VIEW Валютных документов
				setTableSizes();
				final int[] X2 = {2, 5, 9};
				setTableCellRenderers(X2, DTCRenderer);
				break;
			}
			case 20: //Справка к дог БО
			case 22: //Справка к дог ТО
				setTableSizes();
				break;
		}

		// Turning auto-resize off keeps the preferred widths and gives horizontal scrolling.
		// Blocking column reordering keeps view positions equal to the order in which widths are
		// saved and restored.
		taa.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		taa.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		taa.getTableHeader().setReorderingAllowed(false);
		// Users can resize columns for layouts up to 8 and for 14, 15, 16 and 17; other layouts
		// above 8 get fixed widths.
		if (cod > 8 && cod != 16 && cod != 14 && cod != 15 && cod != 5 && cod != 6 && cod != 17) taa.getTableHeader().setResizingAllowed(false);
		taa.getTableHeader().setFont(UTT.MP12);
		// Layouts 17 and 18 keep the default header renderer. All others get the text-and-icon
		// header form with trimmed text and no icon, the same form setTableHeaderImg sets later.
		if (cod!=18 && cod!=17) {
			for (int i = 0; i < taa.getColumnCount(); i++) {
				String ColumnHeaderText = taa.getTableHeader().getColumnModel().getColumn(i).getHeaderValue().toString().trim(); //убираем пробелы в начале и конце!!!
				taa.getTableHeader().getColumnModel().getColumn(i).setHeaderRenderer(new IconHeaderRenderer());
				taa.getColumnModel().getColumn(i).setHeaderValue(new TextAndIcon(ColumnHeaderText, null));
			}
		}

		taa.updateUI();
		pane = new JScrollPane(taa);
		// setMySize computes the pane's preferred size and places the pane as the panel's child.
		setMySize();
		add(pane, BorderLayout.CENTER);
	}

	/**
	 * Applies the built-in widths by column index, so the table needs at least as many columns as
	 * the array has entries; layout 1 has 15. A width of 0 also pins the minimum and maximum to 0,
	 * which hides the column.
	 */
	private void setTableSizes() {
		int[] x = getSizeForTable(cod2, ColumnName2Len);
		for (int i = 0; i < x.length; i++) {
			TableColumn column = taa.getColumnModel().getColumn(i);// Устанавливаем  размер колонки.
			// Tables named tabb_n or tabbw always have columns 4 and 5 hidden, whatever the array
			// says.
			if ((i == 4 || i == 5) && ("tabb_n".equals(taa.getName()) || "tabbw".equals(taa.getName()))) x[i] = 0;
			column.setPreferredWidth(x[i]);
			if (x[i] == 0) {
				column.setMinWidth(0);
				column.setMaxWidth(0);
			}
		}
	}

	/**
	 * Indices in x are view column positions; each listed column gets the same renderer instance.
	 */
	private void setTableCellRenderers(int[] x, DefaultTableCellRenderer DTCRenderer) {
		for (int i = 0; i < x.length; i++) {
			TableColumn column = taa.getColumnModel().getColumn(x[i]);
			column.setCellRenderer(DTCRenderer);
		}
	}

	/**
	 * Puts the down arrow (mode true) or the up arrow (mode false) on the header of Column and
	 * resets every other header to its trimmed model name with no icon. The image is loaded
	 * through the class loader from rec/ and must be present there, because ImageIcon cannot take
	 * a null URL. Column is a view index while the other names come from model indices; these
	 * match only because reordering is disabled.
	 */
	protected void setTableHeaderImg(int Column, JTable taa, String ColumnHeaderText, boolean mode) {
		String namegif = "downN.gif";
		if (!mode) namegif = "upN.gif";
		taa.getTableHeader().getColumnModel().getColumn(Column).setHeaderRenderer(new IconHeaderRenderer());
		taa.getColumnModel().getColumn(Column).setHeaderValue(new TextAndIcon(ColumnHeaderText, new ImageIcon(getClass().getClassLoader().getResource("rec/" + namegif))));
		for (int i = 0; i < taa.getColumnCount(); i++) {
			if (i != Column) {
				ColumnHeaderText = taa.getModel().getColumnName(i).trim(); //убираем пробелы в начале и конце!!!
				taa.getTableHeader().getColumnModel().getColumn(i).setHeaderRenderer(new IconHeaderRenderer());
				taa.getColumnModel().getColumn(i).setHeaderValue(new TextAndIcon(ColumnHeaderText, null));
			}
		}
	}

	/**
	 * Header value that pairs the text with an optional icon; a null icon shows text only.
	 */
	private class TextAndIcon {
		String text;
		Icon icon;

		TextAndIcon(String text, Icon icon) {
			this.text = text;
			this.icon = icon;
		}
	}

	/**
	 * Header renderer that takes its colors from the table header, uses font UTT.MP12, aligns left
	 * and uses the look-and-feel header cell border. A new instance is set on each column.
	 */
	private class IconHeaderRenderer extends DefaultTableCellRenderer {
		private String txt;

		public String getTextStr() {
			return txt;
		}

		/**
		 * Reads text and icon from a TextAndIcon value. Any other value shows its string form, or
		 * an empty string for null, with no icon.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			if (table != null) {
				JTableHeader header = table.getTableHeader();
				if (header != null) {
					setForeground(header.getForeground());
					setBackground(header.getBackground());
					setFont(UTT.MP12);
				}
			}
			if (value instanceof TextAndIcon) {
				if (((TextAndIcon) value).icon == null) setIcon(null);
				else setIcon(((TextAndIcon) value).icon);
				setText(((TextAndIcon) value).text);
			} else {
				setText((value == null) ? "" : value.toString());
				setIcon(null);
			}
			// Keeps the text just rendered so getTextStr can return the last header text this
			// renderer painted.
			txt = getText();
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			setHorizontalAlignment(SwingConstants.LEFT);
			return this;
		}
	}

	/**
	 * Selects and centers the first row whose last-column value, trimmed and parsed as an int,
	 * equals pos_in_tabb. That column must hold integer text, or parseInt throws
	 * NumberFormatException. With pos_in_tabb at -1, or with no match, the selection stays as it
	 * was.
	 */
	protected static void selDVinTabb(TableNK tabb) {
		if (tabb.pos_in_tabb != -1) {
			for (int i = 0; i < tabb.taa.getRowCount(); i++) {
				if (Integer.parseInt(tabb.taa.getValueAt(i, tabb.taa.getColumnCount() - 1).toString().trim()) == tabb.pos_in_tabb) {
					tabb.taa.setRowSelectionInterval(i, i);
					UTT.scrollToCenter(tabb.taa, i, 0);
					return;
				}
			}
		}
	}

	/**
	 * Applies the saved width entry for this table's name and returns true only when every column
	 * got a width. A missing entry, a field count that differs from the column count, or any
	 * exception (such as a non-numeric field) returns false, and the caller then falls back to the
	 * built-in widths.
	 */
	private boolean getTableSize() {
		try {
			LoadTableIni();
			if (!client_r.TableCfg.isEmpty()) {
				String prop = client_r.TableCfg.getProperty(taa.getName(), "");
				if (prop.length() == 0) return false;
				// Saved entries end with a colon, and split drops trailing empty strings, so
				// "25:65:140:" gives three fields.
				String[] rez = prop.split(":");
				// For tabb_valcurs, a six-field entry is rejected. In an eight-field entry, fields
				// 5 and 6 are overridden to 110 when bank rates are present and to 0 otherwise,
				// matching the layout 8 defaults.
				if ("tabb_valcurs".equalsIgnoreCase(taa.getName())) {
					if (rez.length == 6) return false;
					if (rez.length == 8) {
						if (SpravPanK.banksCursPresent) {
							rez[5] = "110";
							rez[6] = "110";
						} else {
							rez[5] = "0";
							rez[6] = "0";
						}
					}
				}
				// A twelve-field entry for tabb_n or tabbw is widened to fourteen by inserting two
				// zero widths at positions 4 and 5: a0..a3, 0, 0, a4..a11. The entry is then
				// accepted only if its last width is "0".
				if ("tabb_n".equals(taa.getName()) || "tabbw".equals(taa.getName())) {
					if (rez.length == 12) {
						final String[] rez1 = new String[14];
						rez1[0] = rez[0];
						rez1[1] = rez[1];
						rez1[2] = rez[2];
						rez1[3] = rez[3];
						rez1[4] = "0";
						rez1[5] = "0";
						rez1[6] = rez[4];
						rez1[7] = rez[5];
						rez1[8] = rez[6];
						rez1[9] = rez[7];
						rez1[10] = rez[8];
						rez1[11] = rez[9];
						rez1[12] = rez[10];
						rez1[13] = rez[11];
						rez = rez1;
					}
					if (!"0".equals(rez[rez.length - 1])) return false;
				}
				// Column 2 of tabb_p is always hidden; an entry with fewer than three fields
				// throws here, and the method returns false.
				if ("tabb_p".equals(taa.getName())) rez[2] = "0";
				// The first column of tabb_acc is 25 wide when more than one row was requested and
				// hidden otherwise.
				if ("tabb_acc".equals(taa.getName())) {
					if (ln > 1) rez[0] = "25";
					else rez[0] = "0";
				}
				if (rez.length != taa.getColumnCount()) return false;
				for (int i = 0; i < taa.getColumnCount(); i++) {
					int wd = Integer.parseInt(rez[i]);
					taa.getColumnModel().getColumn(i).setPreferredWidth(wd);
					if (wd == 0) {
						taa.getColumnModel().getColumn(i).setMinWidth(wd);
						taa.getColumnModel().getColumn(i).setMaxWidth(wd);
					}
				}
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * Reads the file only while TableCfg is empty, so after the first load the in-memory copy is
	 * reused until SaveTableIni clears it. A missing or unreadable file leaves TableCfg empty, and
	 * getTableSize then returns false.
	 */
	private void LoadTableIni() {
		if (client_r.TableCfg.isEmpty()) {
			FileInputStream in = null;
			try {
				in = new FileInputStream(UTT.WorkingDirectory + "/Temp/Table.ini");
				client_r.TableCfg.load(in);
			} catch (Exception e) {
			} finally {
				try {
					if (in != null) in.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * Records one table's widths in memory only; nothing is written to disk.
	 */
	protected void saveTableSize(JTable myTable) {
		JTable[] masTaa = new JTable[1];
		masTaa[0] = myTable;
		SaveTableIni(masTaa, false);
	}

	/**
	 * Loads first so that entries for other tables are kept when the file is rewritten. When
	 * MyCFGK.flagForRenewTabb is set, it returns before recording anything, even with mode true.
	 */
	protected void SaveTableIni(JTable[] myTable, boolean mode) {
		LoadTableIni();
		if (MyCFGK.flagForRenewTabb) return;
		final StringBuffer SB = new StringBuffer(50);
		for (int k = 0; k < myTable.length; k++) {
			if (myTable[k] != null) {
				// Each preferred width is followed by a colon, so three columns of 25, 65 and 140
				// are stored as "25:65:140:"; null tables are skipped.
				for (int i = 0; i < myTable[k].getColumnCount(); i++) {
					SB.append(myTable[k].getColumnModel().getColumn(i).getPreferredWidth());
					SB.append(":");
				}
				client_r.TableCfg.put(myTable[k].getName(), SB.toString());
				// The buffer is emptied so that the next table's entry does not include the
				// previous one.
				SB.delete(0, SB.length());
			}
		}
		if (mode) { //Пишем TableCfg в файл
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(UTT.WorkingDirectory + "/Temp/Table.ini");
				client_r.TableCfg.store(out, "NOKK CB On-Line TableIni File");
			} catch (Exception e) {
			} finally {
				try {
					if (out != null) out.close();
				} catch (Exception ignored) {
				}
			}
			// Clearing after the write makes the next LoadTableIni read the file again.
			client_r.TableCfg.clear();
		}
	}

	/**
	 * Overrides the pane size; a later setMySize call replaces it.
	 */
	protected void setTableSize(int x, int y) {
		pane.setPreferredSize(new Dimension(x, y));
	}

	/**
	 * Builds a column mask of the given length with every entry equal to mode, for use with
	 * enableCompactTable and getTableInText1.
	 */
	protected boolean[] getSet(int ColumnCount, boolean mode) {
		final boolean[] set = new boolean[ColumnCount];
		java.util.Arrays.fill(set, mode);
		return set;
	}

	/**
	 * Each retSises entry starts at the trimmed header length and is raised to the longest string
	 * form of any value in that column. Only columns whose set flag is true are scanned and
	 * resized. set needs an entry for every column, and the scanned cells must be non-null.
	 */
	protected void enableCompactTable(boolean[] set) {
		//Определяем длину полей
		retSises = new int[taa.getColumnCount()];
		for (int i = 0; i < taa.getColumnCount(); i++) {
			retSises[i] = taa.getColumnName(i).trim().length();
		}
		for (int i = 0; i < taa.getRowCount(); i++) {
			for (int ii = 0; ii < taa.getColumnCount(); ii++) {
				if (set[ii]) {
					int size = taa.getValueAt(i, ii).toString().length();
					if (size > retSises[ii]) retSises[ii] = size;
				}
			}
		}

		//Задаем размеры таблицы в пикселах
		for (int i = 0; i < taa.getColumnCount(); i++) {
			if (set[i]) {
				TableColumn column = taa.getColumnModel().getColumn(i);
				column.setPreferredWidth(getMaxSize(retSises[i]));
			}
		}
	}

	/**
	 * Needs retSises from enableCompactTable. It builds a dashed separator, a header row and, for
	 * each data row, the row followed by the separator, all with CRLF line ends. The column named
	 * "Призначення платежу" uses a fixed width of 45 and is wrapped instead of using its retSises
	 * width.
	 */
	protected String getTableInText1(boolean[] set) {
		final int lenNp = 45;
		//Определяем длину строк на разделителях
		int size = 1;
		// Counts one character for the leading bar plus each selected column's width and one
		// separator; two columns of widths 6 and 10 give 1 + 7 + 11 = 19.
		for (int i = 0; i < retSises.length; i++) {
			if (set[i]) {
				if (taa.getColumnName(i).equalsIgnoreCase("Призначення платежу"))
					size += lenNp + 1;
				else
					size += retSises[i] + 1;
			}
		}
		//Создаем строку-разделитель
		String ln = UTT.AllignToMax("-", size, '-') + "\r\n";
		//Формируем заголовок таблицы
		String header = ln + "|";
		for (int i = 0; i < taa.getColumnCount(); i++) {
			if (set[i]) {
				if (taa.getColumnName(i).equalsIgnoreCase("Призначення платежу"))
					header = header + UTT.AllignToMax(taa.getColumnName(i), lenNp, ' ') + "|";
				else
					header = header + UTT.AllignToMax(taa.getColumnName(i), retSises[i], ' ') + "|";
			}
		}
		String textTable = header + "\r\n" + ln;
		//Формируем строки таблицы
		char[][] dataReg = new char[taa.getRowCount()][1];
		int ll = 0;
		for (int i = 0; i < taa.getRowCount(); i++) {
			String line = "|";
			for (int j = 0; j < taa.getColumnCount(); j++) {
				if (set[j]) {
					if (taa.getColumnName(j).equalsIgnoreCase("Призначення платежу")) {
						String NP = taa.getValueAt(i, j).toString().trim();
						String NPfin = "";

						// A text of 100 characters gives 3 pieces, at 0–44, 45–89 and 90–99. Every
						// piece but the last ends the line, and each continuation piece starts
						// with a bar and is sized to line.length() + 44, where line is the row
						// text before this column.
						int lln = NP.length() / lenNp + 1;
						int p1 = 0;
						for (int ii = 0; ii < lln; ii++) {
							if (ii + 1 < lln) {
								if (ii == 0) NPfin = NPfin + NP.substring(p1, p1 + lenNp) + " |\r\n";
								else
									NPfin = NPfin + "|" + UTT.AllignToMaxLeft(NP.substring(p1, p1 + lenNp), line.length() + lenNp - 1, ' ') + " |\r\n";
								p1 += lenNp;
							} else
								if (ii == 0) NPfin = NPfin + UTT.AllignToMax(NP.substring(p1, NP.length()), lenNp, ' ') + " |";
								else
									NPfin = NPfin + "|" + UTT.AllignToMaxLeft(UTT.AllignToMax(NP.substring(p1, NP.length()), lenNp, ' '), line.length() + lenNp - 1, ' ') + " |";
						}
						line = line + NPfin;
					} else {
						// The "Дата вал." column is appended without the trailing space that every
						// other non-wrapped column gets.
						if (taa.getColumnName(j).equalsIgnoreCase("Дата вал.")) {
							line = line + UTT.AllignToMax(taa.getValueAt(i, j).toString(), retSises[j], ' ');
						} else
							line = line + UTT.AllignToMax(taa.getValueAt(i, j).toString(), retSises[j], ' ') + " ";
					}
				}
			}
			// Each finished row plus its separator is kept as a char array, and ll sums their
			// lengths so that UTT.charCopy can join them at the end.
			dataReg[i] = (line + "\r\n" + ln).toCharArray();
			ll += dataReg[i].length;
		}
		return textTable + new String(UTT.charCopy(dataReg, ll));
	}

	/**
	 * Takes the pixel width of a "W" label in UTT.MP12 times len, plus 15; if W were 11 pixels,
	 * len 6 would give 81.
	 */
	protected int getMaxSize(int len) {
		JLabel label = new JLabel("W");
		label.setFont(UTT.MP12);
		return label.getPreferredSize().width * len + 15;
	}

	/**
	 * Built-in pixel widths per layout, indexed by column; a 0 hides that column. The result
	 * length sets how many columns setTableSizes touches.
	 */
	protected int[] getSizeForTable(int cod, int ColumnNameLen) {
		switch (cod) {

			case 0: {
				final int[] X = {30, 100, 150, 524};
				return X;
			}
			case 1: {//nnn:ref:dataPl:Sts1:Ke:Acc:OurName:Acc1:Name1:vd:currID:KBe:AMR:AMtE:sVO:sNp //справочник ПД 1
				// Column 1 takes tab_nepr, so a code over 100 passed to the constructor changes
				// only this width.
				final int[] X = {25, tab_nepr, 140, 80, 115, 275, 115, 275, 130, 85, 60, 85, 95, 1140, 0};
				return X;
			}
			case 2: {//ref:vd:dataPl:Ke:Acc1:Name1:Acc:OurName:AMR:currID:KBe:AMtE:sVO:sNp 2
				final int[] X = {25, 0, 0, 80, 125, 275, 130, 90, 60, 85, 95, 1160, 0};
				return X;
			}
			case 3: {//ref:vd:KBe:Ke:sVO:AMR:currID:Acc1:Name1:Acc:dataPl:AMtE:sNp   3  - Обзор
				final int[] X = {95, 0, 0, 80, 125, 275, 130, 90, 60, 85, 95, 1160, 0};
				return X;
			}
			case 4: {//:ref:MFO1:oname:KBMain:ParamComment:AccN:vd 4
				final int[] X = {30, 115, 355, 85, 55, 325, 115, 0};
				return X;
			}
			case 5: {// id_client, ../rec/xxxxxxxx.pdf 5
				final int[] X = {0, 55, 870, 0};
				return X;
			}
			case 6: {//Справка   6
				final int[] X = {30, 1130, 0};
				return X;
			}
			case 7: {//ParamM:OURNAME:ACCN:Currency:ParamMnm:AMount;  7 остатки по счетам
				final int[] X = {30, 430, 110, 55, 355, 85, 1140, 0};
				return X;
			}
			case 8: {//ParamM:Название курса:ParamMnm:id_currency:AMount:AMtE;  8 Курсы валют
				// Columns 5 and 6 are shown at 110 only when bank rates are present; the
				// saved-entry override in getTableSize uses the same values.
				if (SpravPanK.banksCursPresent) {
					final int[] X = {0, 90, 350, 100, 90, 110, 110, 0};
					return X;
				} else {
					final int[] X = {0, 90, 350, 100, 90, 0, 0, 0};
					return X;
				}
			}
			case 9: {//ParamM:afilName:KBMain  9  Справ Фил
				final int[] X = {0, 105, 430, 60, 85, 85};
				return X;
			}
			case 10: {//name:AMount:AMtE; 10
				final int[] X = {0, 200, 200, 195};
				return X;
			}
			case 11: {//:ref:dataPl:Acc:impExp:OrgName:AMR:currID:AMOUNTEXPAND:MESA; 11
				final int[] X = {0, 85, 115, 275, 55, 130, 85, 60, 140, 1090};
				return X;
			}
			case 13: {//ParamM:KBMain;  13
				final int[] X = {0};
				return X;
			}
			case 14: {//NNN:ref:dataPl:Sts1:OurNAME:AccNno:sN:Status1:SCH_REPLY:Currency:scheta  Обзор вход/исх 14
				final int[] X = {25, 280, 115, 70, 55, 170, 200, 225, 130, 0};
				// With fewer than two rows, the first column of layout 14 is hidden.
				if (ln < 2) X[0] = 0;
				return X;
			}
			case 15: {//Message:KBe:paramM:KBMain  15
				final int[] X = {0, 100, 100, 100, 100};
				return X;
			}
			case 16: {//NNN:ref:KBMain:dataPl:OurName:OurNameEx:nName:NameEx:sVO:AMR:AMtE:currID:SCH_REPLY:sNp;  Обзор документов Юр.Лица 16
				final int[] X = {25, 65, 140, 80, 125, 125, 275, 275, 130, 100, 250, 90, 60, 85, 1160, 0};
				return X;
			}
			case 17: {//Выписки ref:vd:AccN:currId:Amount:stat    17
				final int[] X = {0, 60, 400, 160, 50, 50, 150, 50, 50};
				return X;
			}
			case 18: {//ref:id_client:KBe:Acc:OrgName:Acc1:Name1:dataPl:amount:sVO 18
				final int[] X = {0, 275, 90, 125, 275, 80, 115, 275, 55, 130, 85, 60, 140, 735};
				return X;
			}
			case 20: //Справка к дог БО
			case 22:   //Справка к дог ТО  22
			// Sized from the real column count: 6 columns give {30, 70, 110, 170, 170, 0}. At
			// least 4 columns are needed, because Arrays.fill throws when its start is past its
			// end.
			case 23: {
				final int[] X = new int[ColumnNameLen];
				X[0] = 30;
				X[1] = 70;
				X[2] = 110;
				Arrays.fill(X, 3, ColumnNameLen - 1, 170);
				X[ColumnNameLen - 1] = 0;
				return X;
			}
			case 21: {//Справка к Дог Зарплата
				final int[] X = {0, 130, 600};
				return X;
			}
			// Any other code hides only column 0.
			default: {
				int[] X = {0};
				return X;
			}
		}
	}

	/**
	 * Chooses the pane's preferred size from the screen size and cod1. Exact sizes are tested
	 * first, then ranges, so their order decides the match. A layout code missing from the matched
	 * branch leaves the size at 0 by 0, apart from the 342 added for 1366x768. On macOS most
	 * heights are 5 to 35 pixels smaller.
	 */
	protected void setMySize() {
		int x = 0;
		int y = 0;
		// 1366x768 adds 342 to every width; layout 4 gives 990 + 342 = 1332 by 370.
		if (xx == 1366 && yy == 768) {
			switch (cod1) {
				case 0:// СПРАВА 1
					x = 790;
					y = 128;
					break;
				case 1://справочник ПД 1 {nnn:ref:dataPl(Date):Sts1:Ke(Direct):Acc(кому):OurName:Acc1(наш счет):Name1:vd:currID:KBe:AMR:AMtE:sVO}
					x = 810;
					if (UTT.isMacOs()) y = 515;
					else y = 530;
					break;
				case 2://ref:vd:dataPl:Ke:Acc1:Name1:Acc:OurName:AMR:currID:KBe:AMtE:sVO  2
				case 3: //NSS:ref:vd:KBe:Ke:sVO:AMR:currID:Acc1:Name1:Acc:dataPl:AMtE 3
					x = 810;
					if (UTT.isMacOs()) y = 420;
					else y = 435;
					break;
				case 4:// Excerpts Statements{:ref:MFO1:oname:KBMain:ParamComment:AccN:vd; 4 Выписка
					x = 990;
					y = 370;
					break;
				case 5:// Status Raschetov{id_client, ../rec/xxxxxxxx.gif 5 Статус расчета
					x = 990;

					if (UTT.isMacOs()) y = 395;
					else y = 405;

					break;
				case 6:// Корсчета
					x = 990;
					y = 370;
					break;
				case 7:// Остатки по счетам
					x = 990;
					y = 370;
					break;
				case 8:// Курсы
					x = 990;
					if (UTT.isMacOs()) y = 325;
					else y = 335;
					break;
				case 9://ParamM:afilName:KBMain  9  Справ Фил
					x = 990;
					y = 370;
					break;
				case 10:// LimitName 10
					x = 810;
					y = 170;
					break;
				case 11:// Обзор SMAIL
					x = 810;
					if (UTT.isMacOs()) y = 515;
					else y = 530;
					break;
				case 12:// Обзор ЮРЛИЦА
					x = 810;
					if (UTT.isMacOs()) y = 420;
					else y = 435;
					break;
				case 13:// Обзор ЭП
					x = 70;
					y = 70;
					break;
				case 14://NNN:ref:dataPl:Sts1:OurNAME:AccNno:sN:Status1:SCH_REPLY:Currency
					x = 1000;
					y = 235;
					break;
				case 15:// Message TableMail
					x = 990;
					y = 460;
					break;
				case 16://Обзор документов ЮРЛИЦА
					x = 780;
					if (UTT.isMacOs()) y = 515;
					else y = 530;
					break;
				case 17:// Обзор документов ЮРЛИЦА
					x = 780;
					if (UTT.isMacOs()) y = 420;
					else y = 435;
					break;
				case 20:     // Договор
				case 21: //Дог Зарплата
					x = 810;
					y = 480;
					break;
				case 22: //Дог Трейд ОНЛИ
					x = 810;
					if (UTT.isMacOs()) y = 380;
					else y = 390;
					break;
			}
			x += 342;
		} else
			if (xx == 1920 && yy == 1080) {
			switch (cod1) {
				case 0://СПРАВА 1
					x = 1700;
					y = 308;
					break;
				case 1://справочник ПД 1 {nnn:ref:dataPl(Date):Sts1:Ke(Direct):Acc(кому):OurName:Acc1(наш счет):Name1:vd:currID:KBe:AMR:AMtE:sVO}
					x = 1710;
					if (UTT.isMacOs()) y = 760;
					else y = 775;
					break;
				case 2://ref:vd:dataPl:Ke:Acc1:Name1:Acc:OurName:AMR:currID:KBe:AMtE:sVO  2
				case 3://NSS:ref:vd:KBe:Ke:sVO:AMR:currID:Acc1:Name1:Acc:dataPl:AMtE 3
					x = 1710;
					if (UTT.isMacOs()) y = 680;
					else y = 700;
					break;
				case 4:// Excerpts Statements
					x = 1880;
					y = 680;
					break;
				case 5:// Status Raschetov{id_client, ../rec/xxxxxxxx.gif 5 Статус расчета
					x = 1880;
					if (UTT.isMacOs()) y = 675;
					else y = 710;
					break;
				case 6:// Корсчета
					x = 1880;
					y = 680;
					break;
				case 7:// Остатки по счетам
					x = 1880;
					if (UTT.isMacOs()) y = 665;
					else y = 680;
					break;
				case 8:// Курсы
					x = 1880;
					if (UTT.isMacOs()) y = 610;
					else y = 660;
					break;
				case 9: //ParamM:afilName:KBMain  9  Справ Фил
					x = 1880;
					y = 500;
					break;
				case 10:// LimitName 10
					x = 1710;
					y = 170;
					break;
				case 11:// Обзор SMAIL
					x = 1710;
					if (UTT.isMacOs()) y = 760;
					else y = 775;
					break;
				case 12:// Обзор ЮРЛИЦА
					x = 1710;
					if (UTT.isMacOs()) y = 680;
					else y = 700;
					break;
				case 13:// Обзор ЭП
					x = 50;
					y = 35;
					break;
				case 14://NNN:ref:dataPl:Sts1:OurNAME:AccNno:sN:Status1:SCH_REPLY:Currency
					x = 1890;
					y = 520;
					break;
				case 15:// Message
					x = 1880;
					y = 750;
					break;
				case 16://Обзор документов ЮРЛИЦА
					x = 1690;
					if (UTT.isMacOs()) y = 760;
					else y = 775;
					break;
				case 17://Обзор документов ЮРЛИЦА
					x = 1690;
					if (UTT.isMacOs()) y = 705;
					else y = 720;
					break;
				case 20: //Договор
				case 21: //Дог Зарплата
					x = 1710;
					y = 800;
					break;
				case 22: //Дог Трейд ONLY
					x = 1710;
					if (UTT.isMacOs()) y = 700;
					else y = 710;
					break;
			}
		} else if ((xx == 1440 || xx == 1600) && yy == 900){
				switch (cod1) {
					case 0:// СПРАВА 1
						x = 1220;
						y = 128;
						break;
					case 1:// справочник ПД 1
						x = 1230;
						if (UTT.isMacOs()) y = 620;
						else y = 635;
						break;
					case 2:// Doc Obzor 2 3
					case 3:
						x = 1230;
						if (UTT.isMacOs()) y = 525;
						else y = 540;
						break;
					case 4:// Excerpts Statements
						x = 1400;
						y = 500;
						break;
					case 5:// Status Raschetov
						x = 1400;
						y = 530;
						break;
					case 6:// Корсчета
						x = 1400;
						y = 500;
						break;
					case 7:// Остатки по счетам
						x = 1400;
						y = 500;
						break;
					case 8://Курсы
						x = 1400;
						if (UTT.isMacOs()) y = 470;
						else y = 480;
						break;
					case 9:
						x = 950;
						y = 400;
						break;
					case 10:// LimitName
						x = 1230;
						y = 170;
						break;
					case 11:// Обзор SMAIL
						x = 1230;
						if (UTT.isMacOs()) y = 620;
						else y = 635;
						break;
					case 12:// Обзор ЮРЛИЦА
						x = 1230;
						if (UTT.isMacOs()) y = 525;
						else y = 540;
						break;
					case 13:// Обзор ЭП
						x = 50;
						y = 35;
						break;
					case 14://NNN:ref:dataPl:Sts1:OurNAME:AccNno:sN:Status1:SCH_REPLY:Currency
						x = 1410;
						y = 340;
						break;
					case 15:// Message
						x = 1400;
						y = 470;
						break;
					case 16:// Обзор ЮРЛИЦА
						x = 1200;
						if (UTT.isMacOs()) y = 620;
						else y = 635;
						break;
					case 17:// Обзор ЮРЛИЦА
						x = 1200;
						if (UTT.isMacOs()) y = 525;
						else y = 540;
						break;
					case 20:     // Договор
					case 21: //Дог Зарплата
						x = 1230;
						if (UTT.isMacOs()) y = 610;
						else y = 615;
						break;
					case 22: // Дог Трейд
						x = 1230;
						if (UTT.isMacOs()) y = 520;
						else y = 530;
						break;
				}
			// At 1600x900 the widths for 1440x900 are widened by 140.
			if (xx == 1600) x += 140;
		} else if (xx >= 1280 && yy >= 1024) {
			switch (cod1) {
				case 0:
					x = 1060;
					y = 128;
					break;
				case 1://справочник ПД 1 {nnn:ref:dataPl(Date):Sts1:Ke(Direct):Acc(кому):OurName:Acc1(наш счет):Name1:vd:currID:KBe:AMR:AMtE:sVO}
					x = 1065;
					if (UTT.isMacOs()) y = 755;
					else y = 770;
					break;
				case 2://ref:vd:dataPl:Ke:Acc1:Name1:Acc:OurName:AMR:currID:KBe:AMtE:sVO  2
				case 3: //NSS:ref:vd:KBe:Ke:sVO:AMR:currID:Acc1:Name1:Acc:dataPl:AMtE 3
					x = 1065;
					if (UTT.isMacOs()) y = 660;
					else y = 675;
					break;
				case 4:// Excerpts Statements{:ref:MFO1:oname:KBMain:ParamComment:AccN:vd; 4 Выписка
					x = 1240;
					y = 620;
					break;
				case 5:// Status Raschetov{id_client, ../rec/xxxxxxxx.gif 5 Статус расчета
					x = 1240;
					if (UTT.isMacOs()) y = 660;
					else y = 670;
					break;
				case 6:// Корсчета
					x = 1240;
					y = 620;
					break;
				case 7:// Остатки по счетам
					x = 1240;
					y = 620;
					break;
				case 8:// Курсы
					x = 1240;
					if (UTT.isMacOs()) y = 590;
					else y = 600;
					break;
				case 9://ParamM:afilName:KBMain  9  Справ Фил
					x = 950;
					y = 400;
					break;
				case 10:// LimitName 10
					x = 1065;
					y = 160;
					break;
				case 11:// Обзор SMAIL
					x = 1065;
					if (UTT.isMacOs()) y = 755;
					else y = 770;
					break;
				case 12:// Обзор ЮРЛИЦА
					x = 1065;
					if (UTT.isMacOs()) y = 660;
					else y = 675;
					break;
				case 13:// Обзор ЭП
					x = 700;
					y = 280;
					break;
				case 14://NNN:ref:dataPl:Sts1:OurNAME:AccNno:sN:Status1:SCH_REPLY:Currency
					x = 1250;
					y = 450;
					break;
				case 15:// Message TableMail
					x = 1240;
					y = 700;
					break;
				case 16://Обзор документов ЮРЛИЦА
					x = 1040;
					if (UTT.isMacOs()) y = 755;
					else y = 770;
					break;
				case 17: //обзор документов ЮЛ
					x = 1040;
					if (UTT.isMacOs()) y = 660;
					else y = 675;
					break;
				case 20:  // Договор
				case 21: //Дог Зарплата
					x = 1065;
					y = 745;
					break;
				case 22: //Дог Трейд ОНЛИ
					x = 1065;
					if (UTT.isMacOs()) y = 640;
					else y = 650;
					break;
			}
		} else
			if (xx >= 800 && xx < 1024 && yy >= 600 && yy < 728) {
			switch (cod1) {
				case 0://СПРАВА 1
					x = 580;
					y = 100;
					break;
				case 1://справочник ПД 1 {nnn:ref:dataPl(Date):Sts1:Ke(Direct):Acc(кому):OurName:Acc1(наш счет):Name1:vd:currID:KBe:AMR:AMtE:sVO}
					x = 580;
					if (UTT.isMacOs()) y = 355;
					else y = 370;
					break;
				case 2://ref:vd:dataPl:Ke:Acc1:Name1:Acc:OurName:AMR:currID:KBe:AMtE:sVO  2
				case 3: //NSS:ref:vd:KBe:Ke:sVO:AMR:currID:Acc1:Name1:Acc:dataPl:AMtE 3
					x = 580;
					if (UTT.isMacOs()) y = 260;
					else y = 275;
					break;
				case 4:// Excerpts Statements{:ref:MFO1:oname:KBMain:ParamComment:AccN:vd; 4 Выписка
					x = 740;
					if (UTT.isMacOs()) y = 225;
					else y = 230;
					break;
				case 5:// Status Raschetov{id_client, ../rec/xxxxxxxx.gif 5 Статус расчета
					x = 740;
					if (UTT.isMacOs()) y = 260;
					else y = 265;
					break;
				case 6:// Корсчета
					x = 740;
					if (UTT.isMacOs()) y = 225;
					else y = 230;
					break;
				case 7:// Остатки по счетам
					x = 740;
					if (UTT.isMacOs()) y = 225;
					else y = 230;
					break;
				case 8:// Курсы
					x = 740;
					if (UTT.isMacOs()) y = 190;
					else y = 200;
					break;
				case 9://ParamM:afilName:KBMain  9  Справ Фил
					x = 740;
					y = 270;
					break;
				case 10:// LimitName 10
					x = 590;
					y = 178; 
					break;
				case 11:// Обзор SMAIL
					x = 580;
					if (UTT.isMacOs()) y = 355;
					else y = 370;
					break;
				case 12:// Обзор ЮРЛИЦА
					x = 580;
					if (UTT.isMacOs()) y = 260;
					else y = 275;
					break;
				case 13:// Обзор ЭП
					x = 70;
					y = 70;
					break;
				case 14://NNN:ref:dataPl:Sts1:OurNAME:AccNno:sN:Status1:SCH_REPLY:Currency
					x = 775;
					y = 75;
					break;
				case 15:// Message TableMail
					x = 740;
					y = 300;
					break;
				case 16://Обзор документов ЮРЛИЦА
					x = 550;
					if (UTT.isMacOs()) y = 355;
					else y = 370;
					break;
				case 17:// Обзор документов ЮРЛИЦА
					x = 580;
					if (UTT.isMacOs()) y = 260;
					else y = 275;
					break;
				case 20:  // Договор
				case 21: // Дог Зарплата
					x = 580;
					y = 350;
					break;
				case 22: // Дог Трейд ОНЛИ
					x = 580;
					if (UTT.isMacOs()) y = 250;
					else y = 260;
					break;
			}

		} else if (xx == 1280 && yy == 800){
			switch (cod1) {
				case 0:
					x = 1060;
					y = 128;
					break;
				case 1://справочник ПД 1 {nnn:ref:dataPl(Date):Sts1:Ke(Direct):Acc(кому):OurName:Acc1(наш счет):Name1:vd:currID:KBe:AMR:AMtE:sVO}
					x = 1070;
					if (UTT.isMacOs()) y = 500;
					else y = 535;
					break;
				case 2://ref:vd:dataPl:Ke:Acc1:Name1:Acc:OurName:AMR:currID:KBe:AMtE:sVO  2
				case 3: //NSS:ref:vd:KBe:Ke:sVO:AMR:currID:Acc1:Name1:Acc:dataPl:AMtE 3
					x = 1070;
					if (UTT.isMacOs()) y = 410;
					else y = 440;
					break;
				case 4:// Excerpts Statements{:ref:MFO1:oname:KBMain:ParamComment:AccN:vd; 4 Выписка
					x = 1240;
					if (UTT.isMacOs()) y = 390;
					else y = 400;
					break;
				case 5:// Status Raschetov{id_client, ../rec/xxxxxxxx.gif 5 Статус расчета
					x = 1240;
					if (UTT.isMacOs()) y = 425;
					else y = 430;
					break;
				case 6:// Корсчета
					x = 1240;
					if (UTT.isMacOs()) y = 390;
					else y = 400;
					break;
				case 7:// Остатки по счетам
					x = 1240;
					if (UTT.isMacOs()) y = 390;
					else y = 400;
					break;
				case 8:// Курсы
					x = 1240;
					if (UTT.isMacOs()) y = 355;
					else y = 360;
					break;
				case 9://ParamM:afilName:KBMain  9  Справ Фил
					x = 950;
					y = 400;
					break;
				case 10:// LimitName 10
					x = 1070;
					y = 170;
					break;
				case 11:// Обзор SMAIL
					x = 1070;
					if (UTT.isMacOs()) y = 500;
					else y = 535;
					break;
				case 12:// Обзор ЮРЛИЦА
					x = 1070;
					if (UTT.isMacOs()) y = 410;
					else y = 440;
					break;
				case 13:// Обзор ЭП
					x = 300;
					y = 71;
					break;
				case 14://NNN:ref:dataPl:Sts1:OurNAME:AccNno:sN:Status1:SCH_REPLY:Currency
					x = 1250;
					y = 230;
					break;
				case 15:// Message TableMail
					x = 1240;
					y = 460;
					break;
				case 16://Обзор документов ЮРЛИЦА
					x = 1040;
					if (UTT.isMacOs()) y = 500;
					else y = 535;
					break;
				case 17:// Обзор документов ЮРЛИЦА
					x = 1040;
					if (UTT.isMacOs()) y = 410;
					else y = 440;
					break;
				case 20:  // Договор
				case 21: //Дог Зарплата
					x = 1060;
					y = 510;
					break;
				case 22: //Дог Трейд ОНЛИ
					x = 1060;
					if (UTT.isMacOs()) y = 410;
					else y = 420;
					break;
			}
		} else
			if (xx >= 1024 && xx <= 1360 && yy >= 720 && yy != 800) {
			switch (cod1) {
				case 0://СПРАВА 1
					x = 790;
					y = 128;
					break;
				case 1://справочник ПД 1 {nnn:ref:dataPl(Date):Sts1:Ke(Direct):Acc(кому):OurName:Acc1(наш счет):Name1:vd:currID:KBe:AMR:AMtE:sVO}
					x = 810;
					if (UTT.isMacOs()) y = 485;
					else y = 500;
					break;
				case 2://ref:vd:dataPl:Ke:Acc1:Name1:Acc:OurName:AMR:currID:KBe:AMtE:sVO  2
				case 3: //NSS:ref:vd:KBe:Ke:sVO:AMR:currID:Acc1:Name1:Acc:dataPl:AMtE 3
					x = 810;
					if (UTT.isMacOs()) y = 390;
					else y = 405;
					break;
				case 4:// Excerpts Statements{:ref:MFO1:oname:KBMain:ParamComment:AccN:vd; 4 Выписка
					x = 950;
					if (UTT.isMacOs()) y = 355;
					else y = 360;
					break;
				case 5:// Status Raschetov{id_client, ../rec/xxxxxxxx.gif 5 Статус расчета
					x = 950;
					if (UTT.isMacOs()) y = 390;
					else y = 395;
					break;
				case 6:// Корсчета
					x = 950;
					if (UTT.isMacOs()) y = 355;
					else y = 360;
					break;
				case 7:// Остатки по счетам
					x = 950;
					if (UTT.isMacOs()) y = 355;
					else y = 360;
					break;
				case 8:// Курсы
					x = 950;
					if (UTT.isMacOs()) y = 320;
					else y = 330;
					break;
				case 9://ParamM:afilName:KBMain  9  Справ Фил
					x = 950;
					y = 400;
					break;
				case 10:// LimitName 10
					x = 810;
					y = 170;
					break;
				case 11:// Обзор SMAIL
					x = 810;
					if (UTT.isMacOs()) y = 485;
					else y = 500;
					break;
				case 12:// Обзор ЮРЛИЦА
					x = 810;
					if (UTT.isMacOs()) y = 390;
					else y = 405;
					break;
				case 13:// Обзор ЭП
					x = 70;
					y = 70;
					break;
				case 14://NNN:ref:dataPl:Sts1:OurNAME:AccNno:sN:Status1:SCH_REPLY:Currency
					x = 1000;
					y = 200;
					break;
				case 15:// Message TableMail
					x = 950;
					y = 430;
					break;
				case 16://Обзор документов ЮРЛИЦА
					x = 780;
					if (UTT.isMacOs()) y = 485;
					else y = 500;
					break;
				case 17://Обзор документов ЮРЛИЦА
					x = 780;
					if (UTT.isMacOs()) y = 390;
					else y = 405;
					break;
				case 20:  // Договор
				case 21: //Дог Зарплата
					x = 805;
					y = 470;
					break;
				case 22: //Дог Трейд ОНЛИ
					x = 805;
					if (UTT.isMacOs()) y = 370;
					else y = 380;
					break;
			}
		} else {
			// Any other screen, for example 800x500, sizes the pane to the full screen values.
			x = xx;
			y = yy;
		}
		// With a text area present, its height plus 15 is taken off; an area 50 high lowers y by
		// 65.
		if (area != null) //Учитываем Area внизу
			y = y - (area.getPreferredSize().height + 15);
		pane.setPreferredSize(new Dimension(x, y));
		// Removing the first child before adding the pane keeps repeated calls from adding more
		// components; validate and repaint then apply the new size.
		final int i = getComponentCount();
		if (i > 0) remove(0);
		add(pane, BorderLayout.CENTER);
		validate();
		repaint();
	}
}
