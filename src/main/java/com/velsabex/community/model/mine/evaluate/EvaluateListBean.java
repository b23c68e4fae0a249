/*
 * Mutable data holder for twenty-two string fields, each with a getter and setter that store or
 * return the value as given. Every field is a String, including createtime, updatetime, status and
 * deleted, so nothing here parses, converts or validates, and unset fields remain null. Field
 * declarations are scattered between the accessors, which has no effect on behaviour. Accessor
 * names mirror the underscored field names exactly, so names derived from fields and names derived
 * from accessors match.
 */
package com.velsabex.community.model.mine.evaluate;

public class EvaluateListBean {

    private String shopname;

    private String shop_erpkey;

    /**
     * type and typeName are independent fields; setting one leaves the other untouched, so keeping
     * them consistent is the caller's job.
     */
    private String type;

    public void setLogicid(String logicid) {
        this.logicid = logicid;
    }

    /**
     * logicid and user_logicid are separate values, and no accessor copies one into the other.
     */
    private String logicid;

    private String employee_erpkey;

    public void setEmployee_erpkey(String employee_erpkey) {
        this.employee_erpkey = employee_erpkey;
    }

    public void setDepartment_erpkey(String department_erpkey) {
        this.department_erpkey = department_erpkey;
    }

    private String department_erpkey;
    public void setShop_erpkey(String shop_erpkey) {
        this.shop_erpkey = shop_erpkey;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUser_logicid(String user_logicid) {
        this.user_logicid = user_logicid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setEvaluationtxt(String evaluationtxt) {
        this.evaluationtxt = evaluationtxt;
    }

    public void setEnterprise_id(String enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLogicid() {
        return logicid;
    }

    public String getEmployee_erpkey() {
        return employee_erpkey;
    }

    public String getDepartment_erpkey() {
        return department_erpkey;
    }

    public String getShop_erpkey() {
        return shop_erpkey;
    }


    /**
     * Every field here accepts any text, including null and empty strings; no setter trims or
     * rejects input.
     */
    private String issue;
    private String solution;
    private String mobile;
    private String user_logicid;
    /**
     * Any string is accepted, so the set of allowed status values is enforced outside this class,
     * if at all.
     */
    private String status;
    private String evaluation;
    private String evaluationtxt;
    private String enterprise_id;
    /**
     * Both times are raw strings; comparing them needs parsing elsewhere, and plain string order
     * matches time order only if every value uses the same fixed-width format.
     */
    private String createtime;
    private String updatetime;
    /**
     * Held as text rather than a boolean, so any test against it is a string comparison made by
     * the caller, and it is null when never set.
     */
    private String deleted;
    private String departmentname;

    public String getIssue() {
        return issue;
    }

    public String getSolution() {
        return solution;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_logicid() {
        return user_logicid;
    }

    public String getStatus() {
        return status;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getEvaluationtxt() {
        return evaluationtxt;
    }

    public String getEnterprise_id() {
        return enterprise_id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getDeleted() {
        return deleted;
    }

    public String getDepartmentname() {
        return departmentname;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    /**
     * Stored and returned unchanged; no other field is derived from it.
     */
    private String erp_process;

    public String getErp_process() {
        return erp_process;
    }

    public void setErp_process(String erp_process) {
        this.erp_process = erp_process;
    }

    public String getErpkey() {
        return erpkey;
    }

    public void setErpkey(String erpkey) {
        this.erpkey = erpkey;
    }

    /**
     * erpkey is independent of shop_erpkey, employee_erpkey and department_erpkey; none of them is
     * filled in from another.
     */
    private String erpkey;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    private String typeName;

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    /**
     * employeeName is set separately from employee_erpkey, so the two can disagree if only one is
     * updated.
     */
    private String employeeName;
}
