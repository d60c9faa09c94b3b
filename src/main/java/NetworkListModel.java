import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;

/**
 * Table model of the network list page: name with its type digit, channel, mode text and the
 * signal level icon in column 3. Rows are read-only.
 */
public class NetworkListModel extends DefaultTableModel {

	NetworkListModel(String[] title) {
		// Starts with no rows; the titles fix the columns.
		super(title, 0);
	}

	public void removeAll() {
		// Drops every row but keeps the columns.
		setRowCount(0);
	}

	/**
	 * Column 3 holds an ImageIcon, so the table draws it with its icon renderer.
	 */
	public Class getColumnClass(int column) {
		if (column == 3) {
			return ImageIcon.class;
		}
		return Object.class;
	}

	/**
	 * No cell is editable, whatever the row.
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
