/*
 * Holds the row and column index of a grid cell, which Matice passes to its lookup, write and
 * delete methods; equality and hash depend on both indices, so equal positions match in lists and
 * hash collections.
 */
package elroLio;

public class Pozice {
	private int indexRadku = 0;
	private int indexSloupce = 0;
	
	public Pozice(int indexRadku, int indexSloupce) {
		// If either index is negative, both fields keep 0, so new Pozice(-1, 3) gives position (0,
		// 0).
		if(indexRadku>=0 && indexSloupce>=0) {
			this.indexRadku = indexRadku;
			this.indexSloupce = indexSloupce;
		}
	}

	public int getIndexRadku() {
		return indexRadku;
	}

	public int getIndexSloupce() {
		return indexSloupce;
	}
	
	
	public int getIndexCtverceVRadku() {
		return 0;
	}
	
	public int getIndexCtverceVeSloupci() {
		return 0;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		hash = 29 * hash + this.indexRadku;
		hash = 29 * hash + this.indexSloupce;
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Pozice other = (Pozice) obj;
		if (this.indexRadku != other.indexRadku) {
			return false;
		}
		if (this.indexSloupce != other.indexSloupce) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "Pozice{" + "indexRadku=" + indexRadku + ", indexSloupce=" + indexSloupce + '}';
	}
}
