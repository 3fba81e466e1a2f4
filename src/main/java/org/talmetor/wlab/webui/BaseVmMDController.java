/*
 * Spring form controller for editing a stored tutor VM. It loads the record named by the vmid
 * parameter as the "vm" form object, saves the bound object through DataAccess on submit, and then
 * redirects to that VM's edit view. setDataAccess must be called before any request.
 */
package org.talmetor.wlab.webui;

import javax.servlet.http.HttpServletRequest;

import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.TutorVM;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;
import org.springframework.web.servlet.view.RedirectView;

public class BaseVmMDController extends SimpleFormController {
	
	private DataAccess dataAccess;
	
	public BaseVmMDController() {
		setCommandClass(TutorVM.class);
		setCommandName("vm");
	}
	
	/**
	 * Returns null when vmid is absent; otherwise returns whatever getTutorVMById returns for that
	 * id.
	 */
	protected Object formBackingObject(HttpServletRequest request) throws Exception
    {
		TutorVM vm = null;
		
		String vmid = request.getParameter("vmid");
		if (vmid != null)
			vm = dataAccess.getTutorVMById(vmid);
				
		if (vmid != null) {
			return vm;
		}
		
		return null;
    }
	
	protected ModelAndView onSubmit(Object command, BindException bindException) throws Exception
    {	
		TutorVM vm = (TutorVM) command;
		
		dataAccess.updateTutorVM(vm);
		
		// Putting the saved id in the redirect URL reopens the same record.
		return new ModelAndView(new RedirectView("editbasevmview.html?vmid=" + vm.getId()), "vm", vm);
    }
	
	public void setDataAccess(DataAccess da) {
		dataAccess = da;
	}

}
