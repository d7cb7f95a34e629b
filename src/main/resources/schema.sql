create table if not exists t_ai_bizvoucher (fid bigint, fglvoucherid bigint);
create table if not exists t_ai_bizvoucherentry (fid bigint);
create table if not exists t_fah_evt_tracker (fgl_header_id bigint);
create table if not exists t_ai_sysparam (fkey varchar, fvalue varchar);
