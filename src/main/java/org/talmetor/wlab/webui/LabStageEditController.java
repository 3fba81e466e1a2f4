/*
 * Backs the form that edits a single lab stage, bound as a LabStage under the name "labStage".
 * formBackingObject loads the stage named by labStageId, or makes a new one, and puts display
 * strings on the request. referenceData supplies the VM list and name maps for the form. showForm
 * refuses to show a stage that another tutor owns unless the current tutor is a superuser.
 * onSubmit repeats that check against the stored stage, turns the comma list of resources into
 * Resource records, saves the stage under the current tutor and moves the VM's link to this stage.
 */
package org.talmetor.wlab.webui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Course;
import org.talmetor.wlab.datamodel.Lab;
import org.talmetor.wlab.datamodel.LabStage;
import org.talmetor.wlab.datamodel.Resource;
import org.talmetor.wlab.datamodel.Tutor;
import org.talmetor.wlab.datamodel.TutorVM;
import org.talmetor.wlab.utilities.Strings;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;
import org.springframework.web.servlet.view.RedirectView;

/**
 * Allows tutors to update/create lab stages
 *
 */
public class LabStageEditController extends SimpleFormController
{
	private DataAccess dataAccess;
	private Strings strings;
	
	public LabStageEditController()
	{
		// Spring binds the request parameters onto a LabStage and exposes it to the view as
		// "labStage".
		setCommandClass(LabStage.class);
		setCommandName("labStage");
	}
	
	@Override
	protected Object formBackingObject(HttpServletRequest req) throws Exception
	{
		HttpSession currentSession = req.getSession();
		Tutor ourTutor = (Tutor) currentSession.getAttribute("currentTutor");
		
		// A placeholder stage named "no tutor" is returned instead of null; showForm and onSubmit
		// then stop on their own missing-tutor checks.
		if (ourTutor == null)
		{
			// don't bother trying to open a session, we can't anyway
			LabStage errorLS = new LabStage();
			errorLS.setName("no tutor");
			return errorLS;
		}
		
		// will be null if new stage, but that's OK
		LabStage labStage = null;
		String labStageId = req.getParameter("labStageId");
		
		// A missing labStageId, or an id with no stored stage, falls through to a fresh LabStage,
		// which gets none of the request attributes below.
		if (labStageId != null)
			labStage = dataAccess.getLabStageById(labStageId);
		
		if (labStage != null)
		{
			// get the resources and list them
			String resourceString = "";
			// Resource ids with no stored record are skipped, and the URLs are joined with commas;
			// two resources give "u1,u2," before the trim below.
			for (String resId : labStage.getResourceIds())
			{
				Resource res = dataAccess.getResourceById(resId);
				if (res != null)
					resourceString += res.getUrl() + ",";
			}
			
			// Drops the single trailing comma; an empty string means the stage has no resources.
			if (resourceString.length() != 0)
				resourceString = resourceString.substring(0,resourceString.length()-1);
			
			// onSubmit reads this same comma-separated form back from the "resourceString"
			// parameter.
			req.setAttribute("resourceString", resourceString);
			
			// get the student VM name to display
			req.setAttribute("bvmName", dataAccess.getTutorVMById(labStage.getVmId()).getName());
			
			// get the end point VM name
			if (labStage.getEndPointVmId() != null && labStage.getEndPointVmId().length() != 0)
					req.setAttribute("evmName",  dataAccess.getTutorVMById(labStage.getEndPointVmId()).getName());
			
			// get the name of the lab this stage is assigned to, and the corresponding course
			req.setAttribute("labName", strings.m("none"));
			// Both default to the "none" text and are overwritten only when the owning lab, or its
			// course, has a name.
			req.setAttribute("courseName", strings.m("none"));
			
			if (labStage.getOwningLabId() != null)
			{
				Lab owningLab = dataAccess.getLabById(labStage.getOwningLabId());
				
				if (owningLab.getName() != null)
					req.setAttribute("labName", owningLab.getName());
				
				if (owningLab.getCourseId() != null)
				{
					Course owningCourse = dataAccess.getCourseById(owningLab.getCourseId());
					if (owningCourse.getName() != null)
						req.setAttribute("courseName", owningCourse.getName());
				}
			}
			
			return labStage;
		}
			
		// this is a new one
		labStage = new LabStage();
		
		return labStage;
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	protected Map referenceData(HttpServletRequest req)
	{
		HttpSession currentSession = req.getSession();
		Tutor ourTutor = (Tutor) currentSession.getAttribute("currentTutor");
		
		if (ourTutor == null)
			return null;
		
		// The form sees three keys: vmList, tutorNames and labStageNames.
		Map referenceData = new HashMap();
		
		// get all the VMs to populate the list
		ArrayList<TutorVM> labStageVMs = dataAccess.genericGetAll(TutorVM.class);
		referenceData.put("vmList", labStageVMs);
		
		// make a dictionary of all the tutor names
		HashMap<String,String> tutorNames = new HashMap<String,String>();
		HashMap<String,String> labStageNames = new HashMap<String,String>();
		// tutorNames is keyed by tutor id, while labStageNames is keyed by VM id and gives, for
		// each VM, the name of the stage linked to it.
		for (TutorVM bvm : labStageVMs)
		{
			if (bvm.getOwningTutorId() != null)
				tutorNames.put(bvm.getOwningTutorId(), dataAccess.getTutorById(bvm.getOwningTutorId()).getName());
			
			if (bvm.getLabStageId() != null)
			{
				LabStage ls = dataAccess.getLabStageById(bvm.getLabStageId());
				labStageNames.put(bvm.getId(), ls.getName());
			}
		}
		
		referenceData.put("tutorNames", tutorNames);
		referenceData.put("labStageNames", labStageNames);
		
		return referenceData;
	}
	
	
	@Override
	protected ModelAndView showForm (HttpServletRequest request, HttpServletResponse response, BindException errors) throws Exception
	{
		// The target is the form backing object, either from formBackingObject or rebound after a
		// submit that failed validation.
		Object target = errors.getTarget();
		
		HttpSession currentSession = request.getSession();
		Tutor ourTutor = (Tutor) currentSession.getAttribute("currentTutor");

		if (ourTutor == null)
		{
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No tutor logged in.");
			return null;
		}
		
		LabStage ls = (LabStage) target;
		
		// A stage with no owner is treated as new, and any logged-in tutor may see it.
		if (ls.getOwningTutorId() != null)
		{
			if (ls.getOwningTutorId().equals(ourTutor.getId()) || ourTutor.isSuperUser())	// ours or a supertutor's
				return super.showForm(request,response,errors);
			else
			{
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "You do not own the lab stage you are trying to edit.");
				return null;
			}
		}
	
		// else, it's a new one so OK
		return super.showForm(request,response,errors);
		
	}

	@Override
	protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object command, BindException e) throws Exception
	{
		HttpSession currentSession = request.getSession();
		Tutor ourTutor = (Tutor) currentSession.getAttribute("currentTutor");
		
		// With no tutor it returns null without sending an error response.
		if (ourTutor == null)
			return null;
		
		LabStage labStage = (LabStage) command;
		
		// only the owner of a stored stage, or a supertutor, may change it
		LabStage storedStage = dataAccess.getLabStageById(labStage.getId());
		// Ownership is checked on the stored copy rather than the bound command. A stage that was
		// never stored, or was stored without an owner, passes this check.
		if (storedStage != null && storedStage.getOwningTutorId() != null
				&& !storedStage.getOwningTutorId().equals(ourTutor.getId()) && !ourTutor.isSuperUser())
		{
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "You do not own the lab stage you are trying to edit.");
			return null;
		}
		
		// deal with the resources
		String resStrings = request.getParameter("resourceString");
		
		if (resStrings != null)
			resStrings = resStrings.trim();
		
		// A missing or blank list clears the stage's resources.
		if (resStrings != null && resStrings.length() != 0)
		{
			String[] resArray = resStrings.split(",");
			
			ArrayList<String> resIds = new ArrayList<String>();
			for (String resString : resArray)
			{
				resString = resString.trim();
				// does a resource exist with this name?
				Resource res = dataAccess.getResourceByName(resString);
				if (res == null)
					res = new Resource();
				
				res.setName(resString);
				res.setUrl(resString);
				
				dataAccess.updateResource(res);
				resIds.add(res.getId());
			}
			
			labStage.setResourceIds(resIds);
		}
		else
			labStage.setResourceIds(new ArrayList<String>());
	
		// Each save makes the current tutor the owner, so a superuser who saves another tutor's
		// stage becomes its owner.
		labStage.setOwningTutorId(ourTutor.getId());
	
		dataAccess.updateLabStage(labStage);
		// the VM the stage used before no longer holds it
		if (storedStage != null && !storedStage.getVmId().equals(labStage.getVmId()))
		{
			// This runs only when a stored stage has changed VM. The old VM's link is cleared
			// before the new VM is linked below.
			TutorVM oldVm = dataAccess.getTutorVMById(storedStage.getVmId());
			oldVm.setLabStageId(null);
			dataAccess.updateTutorVM(oldVm);
		}
		// then the corresponding update to the VM
		TutorVM bvm = dataAccess.getTutorVMById(labStage.getVmId());
		// Each save links the chosen VM back to this stage; referenceData reads that link to fill
		// labStageNames.
		bvm.setLabStageId(labStage.getId());
		dataAccess.updateTutorVM(bvm);
			
		// After a successful save the browser is redirected to the stage list.
		return new ModelAndView(new RedirectView("labstagelistview.html"));		
	}
	
	
	public void setDataAccess (DataAccess da)
	{
		dataAccess = da;
	}
	
	public void setStrings(Strings s)
	{
		strings = s;
	}
	


}
