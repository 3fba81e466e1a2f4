/*
 * Builds the list of backend virtual machines shown to a logged-in tutor. Machine names prefixed
 * DYNAMIC- are always left out, and each remaining machine becomes a row of name, current status,
 * display name and a type tag. The optional filter parameter narrows the rows to non-base or base
 * machines, and a request with no tutor in the session gets an error instead.
 */
package org.talmetor.wlab.webui;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Tutor;
import org.talmetor.wlab.datamodel.TutorVM;
import org.talmetor.wlab.virtualisation.VirtualisationAccess;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

public class BackendVmListController extends AbstractController {
	
	private VirtualisationAccess virtualisationAccess;
	private DataAccess dataAccess;
	
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession currentSession = request.getSession();
		Tutor ourTutor = (Tutor) currentSession.getAttribute("currentTutor");
		
		String filter = request.getParameter("filter");
		if (filter == null) filter = "nofilter";
		
		if (ourTutor == null) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No tutor is logged in");
			// Returning null tells Spring the response has already been written.
			return null;
		} else {
			ArrayList<String> vmList = virtualisationAccess.listVMs();
			
			ArrayList<TutorVM> bvms = dataAccess.genericGetAll(TutorVM.class);
			// Maps backend name to owning tutor id; if two records share a name, the later one
			// wins.
			HashMap<String,String> map = new HashMap<String,String>();
			for (TutorVM bvm : bvms) {
				map.put(bvm.getBackendName(), bvm.getOwningTutorId());
			}
			
			ArrayList<String[]> vmListWithInfo = new ArrayList<String[]>();
			for (String vmName : vmList) {
				if (!vmName.startsWith("DYNAMIC-")) {
					String vmNameTruncated = vmName;
					String type = "backend";
					// A BASE- machine is tagged basevm only for its owner or a super user; for
					// anyone else it is tagged backend but still listed.
					if (vmName.startsWith("BASE-") 
							&& (ourTutor.getId().equals(map.get(vmName)) || ourTutor.isSuperUser())) {
						type = "basevm";
					}
					String vmLine[] = {vmName, virtualisationAccess.getVMStatus(vmName), vmNameTruncated, type};
					// filter "backend" keeps non-BASE- names, "baseonly" keeps BASE- names, and
					// any other value, including the default "nofilter", keeps everything.
					if (filter.equals("backend")) {
						if (!vmName.startsWith("BASE-"))
							vmListWithInfo.add(vmLine);
					} else if (filter.equals("baseonly")) {
						if (vmName.startsWith("BASE-"))
							vmListWithInfo.add(vmLine);
					} else {
						vmListWithInfo.add(vmLine);
					}
				}
			}
			
			return new ModelAndView("backendvmlistview", "vms", vmListWithInfo);
		}
		
	}
	
	public void setVirtualisationAccess(VirtualisationAccess va) {
		virtualisationAccess = va;
	}
	
	public void setDataAccess(DataAccess da) {
		dataAccess = da;
	}

}
