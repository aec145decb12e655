package za.co.milavo.paye.bean;

/**
 * Holds one sub bean per calendar month, listed from March through February. Any month never set
 * stays null, so callers must check before use.
 */
public class EmployeeETIMainBean {
	private EmployeeETISubBean marchETISubBean;
	private EmployeeETISubBean aprilETISubBean;
	private EmployeeETISubBean mayETISubBean;
	private EmployeeETISubBean juneETISubBean;
	private EmployeeETISubBean julyETISubBean;
	private EmployeeETISubBean augETISubBean;
	private EmployeeETISubBean sepETISubBean;
	private EmployeeETISubBean octETISubBean;
	private EmployeeETISubBean novETISubBean;
	private EmployeeETISubBean decETISubBean;
	private EmployeeETISubBean janETISubBean;
	private EmployeeETISubBean febETISubBean;

	/**
	 * @return the marchETISubBean
	 */
	public EmployeeETISubBean getMarchETISubBean() {
		return marchETISubBean;
	}
	/**
	 * @param marchETISubBean the marchETISubBean to set
	 */
	public void setMarchETISubBean(EmployeeETISubBean marchETISubBean) {
		this.marchETISubBean = marchETISubBean;
	}
	/**
	 * 
	 * @return the aprilETISubBean
	 */
	public EmployeeETISubBean getAprilETISubBean() {
		return aprilETISubBean;
	}
	/**
	 * @param aprilETISubBean the aprilETISubBean to set
	 */
	public void setAprilETISubBean(EmployeeETISubBean aprilETISubBean) {
		this.aprilETISubBean = aprilETISubBean;
	}
	/**
	 * @return the mayETISubBean
	 */
	public EmployeeETISubBean getMayETISubBean() {
		return mayETISubBean;
	}
	/**
	 * @param mayETISubBean the mayETISubBean to set
	 */
	public void setMayETISubBean(EmployeeETISubBean mayETISubBean) {
		this.mayETISubBean = mayETISubBean;
	}
	/**
	 * @return the juneETISubBean
	 */
	public EmployeeETISubBean getJuneETISubBean() {
		return juneETISubBean;
	}
	/**
	 * @param juneETISubBean the juneETISubBean to set
	 */
	public void setJuneETISubBean(EmployeeETISubBean juneETISubBean) {
		this.juneETISubBean = juneETISubBean;
	}
	/**
	 * @return the julyETISubBean
	 */
	public EmployeeETISubBean getJulyETISubBean() {
		return julyETISubBean;
	}
	/**
	 * @param julyETISubBean the julyETISubBean to set
	 */
	public void setJulyETISubBean(EmployeeETISubBean julyETISubBean) {
		this.julyETISubBean = julyETISubBean;
	}
	/**
	 * @return the augETISubBean
	 */
	public EmployeeETISubBean getAugETISubBean() {
		return augETISubBean;
	}
	/**
	 * @param augETISubBean the augETISubBean to set
	 */
	public void setAugETISubBean(EmployeeETISubBean augETISubBean) {
		this.augETISubBean = augETISubBean;
	}
	/**
	 * @return the sepETISubBean
	 */
	public EmployeeETISubBean getSepETISubBean() {
		return sepETISubBean;
	}
	/**
	 * @param sepETISubBean the sepETISubBean to set
	 */
	public void setSepETISubBean(EmployeeETISubBean sepETISubBean) {
		this.sepETISubBean = sepETISubBean;
	}
	/**
	 * @return the octETISubBean
	 */
	public EmployeeETISubBean getOctETISubBean() {
		return octETISubBean;
	}
	/**
	 * @param octETISubBean the octETISubBean to set
	 */
	public void setOctETISubBean(EmployeeETISubBean octETISubBean) {
		this.octETISubBean = octETISubBean;
	}
	/**
	 * @return the novETISubBean
	 */
	public EmployeeETISubBean getNovETISubBean() {
		return novETISubBean;
	}
	/**
	 * @param novETISubBean the novETISubBean to set
	 */
	public void setNovETISubBean(EmployeeETISubBean novETISubBean) {
		this.novETISubBean = novETISubBean;
	}
	/**
	 * @return the decETISubBean
	 */
	public EmployeeETISubBean getDecETISubBean() {
		return decETISubBean;
	}
	/**
	 * @param decETISubBean the decETISubBean to set
	 */
	public void setDecETISubBean(EmployeeETISubBean decETISubBean) {
		this.decETISubBean = decETISubBean;
	}
	/**
	 * @return the janETISubBean
	 */
	public EmployeeETISubBean getJanETISubBean() {
		return janETISubBean;
	}
	/**
	 * @param janETISubBean the janETISubBean to set
	 */
	public void setJanETISubBean(EmployeeETISubBean janETISubBean) {
		this.janETISubBean = janETISubBean;
	}
	/**
	 * @return the febETISubBean
	 */
	public EmployeeETISubBean getFebETISubBean() {
		return febETISubBean;
	}
	/**
	 * @param febETISubBean the febETISubBean to set
	 */
	public void setFebETISubBean(EmployeeETISubBean febETISubBean) {
		this.febETISubBean = febETISubBean;
	}
	
}
